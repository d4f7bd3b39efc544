/*
 * Lists played games as rows of name and icon, and opens the chosen game on tap. getView binds
 * each row through a HistoryGameViewHolder and attaches a HistoryGameClickListener that holds the
 * row's entity. Its click calls startGame, which builds an Intent with the game's id, link, name
 * and category. startGame then picks the target activity from the numeric game id.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.NetGameActivity;
import com.galvotia.bolonggame.games.eluosifangkuai.TetrisActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiActivity;
import com.galvotia.bolonggame.games.whoistheundercover.single.CoverMenuActivity;
import com.galvotia.bolonggame.model.MyPlayGame;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;

import java.util.List;

public class HistoryGameAdapter extends BaseAdapter {

	private List<MyPlayGame.DataEntity.HistoryRecordListEntity> games;
    private Context context;

    public HistoryGameAdapter(Context context, List<MyPlayGame.DataEntity.HistoryRecordListEntity> games) {
        this.games = games;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return games == null ? 0 : games.size();
    }

    @Override
    public Object getItem(int position) {
        return games == null ? null : games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The entity is captured here so the click listener below carries this exact record rather
        // than a position.
        final MyPlayGame.DataEntity.HistoryRecordListEntity entity = games.get(position);

        HistoryGameViewHolder holder = null;
        if (holder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_game_history, null);
            holder = new HistoryGameViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryGameViewHolder) convertView.getTag();
        }

        holder.nameView.setText(entity.getGame_name());

        ImageLoaderHelper.getImageLoader(context).displayImage(entity.getGame_icon(), holder.iconView, ImageLoaderHelper.getIconOptions());
        
        // A new listener is set on every bind, replacing any one left from an earlier entity.
        holder.container.setOnClickListener(new HistoryGameClickListener(this,entity));
        return convertView;
    }

    /**
     * 跳转到游戏
     */
    final void startGame(MyPlayGame.DataEntity.HistoryRecordListEntity entity){
        Intent intent = new Intent();
        intent.putExtra("game_id", entity.getGame_id() + "");
        intent.putExtra("game_url", entity.getGame_link());
        intent.putExtra("game_name", entity.getGame_name());
        intent.putExtra("category_id", entity.getGame_category_id());
        // is_Pk is fixed to "0" for every launch from this list.
        intent.putExtra("is_Pk", "0");

        // game_id must be a decimal integer string, or parseInt throws NumberFormatException. Ids
        // 0 to 5 and 183 open built-in game activities. Any other id, e.g. 42, goes to
        // NetGameActivity with the same extras, including game_url.
        switch (Integer.parseInt(entity.getGame_id())){
            case 0:
                intent.setClass(context, PuzzleImgActivity.class);
                break;
            case 1:
                intent.setClass(context, SaoLeiActivity.class);
                break;
            case 2:
                intent.setClass(context, TwozerofoureightActivity.class);
                break;
            case 3:
                intent.setClass(context, FiveChessActivity.class);
                break;
            case 4:
                intent.setClass(context, FlyBirdActivity.class);
                break;
            case 5:
                intent.setClass(context, TetrisActivity.class);
                break;
            case 183:
                intent.setClass(context, CoverMenuActivity.class);
                break;
            default:
                intent.setClass(context, NetGameActivity.class);
                break;
        }
        // With a context that is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK on the
        // intent for this call.
        context.startActivity(intent);
    }
    

}
