/*
 * Feeds a ListView with one row per game-history record. Each row shows the game name, play count,
 * best score, weekly, monthly and total rank, and the game icon. getView inflates the row layout
 * only when no recycled view is offered. It caches the seven child views in a
 * GameHistoryViewHolder stored as the row's tag, then fills them from the record at that position.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.SingleGameData;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;

import java.util.List;

public class GameHistoryAdapter2 extends BaseAdapter {

    private Context context;

    /**
     * Read directly by getCount and getView with no null check, so the list passed in must not be
     * null.
     */
    private List<SingleGameData.DataBean.HistoryRecordListBean> records;

    public GameHistoryAdapter2(Context context, List<SingleGameData.DataBean.HistoryRecordListBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        GameHistoryViewHolder holder = null;
        // A null view means the list has no row to recycle, so the layout is inflated and its
        // children looked up once; recycled rows reuse the holder from their tag.
        if (null == view) {
            holder = new GameHistoryViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.layout_game_play_his_item, null);
            holder.gameName = (TextView) view.findViewById(R.id.textView_game_name);
            holder.icon = (ImageView) view.findViewById(R.id.imageView_game_logo);
            holder.playCount = (TextView) view.findViewById(R.id.textView_play_count);
            holder.bestScore = (TextView) view.findViewById(R.id.textView_best_score);
            holder.weekRank = (TextView) view.findViewById(R.id.textView_rank_week);
            holder.monthRank = (TextView) view.findViewById(R.id.textView_rank_month);
            holder.totalRank = (TextView) view.findViewById(R.id.textView_rank_total);

            view.setTag(holder);
        }
        else {
            holder = (GameHistoryViewHolder) view.getTag();
        }

        // Every field is rewritten on each call, because a recycled row still shows the previous
        // record's values. Labels are prepended: games played, best score with a points suffix,
        // and weekly, monthly and total rank.
        holder.gameName.setText(records.get(position).getGame_name());
        holder.playCount.setText("参加游戏场次：" + records.get(position).getPlay_count());
        holder.bestScore.setText("最佳成绩：" + records.get(position).getMax_total() + "分");
        holder.weekRank.setText("周排行：" + records.get(position).getWeek_top());
        holder.monthRank.setText("月排行：" + records.get(position).getMonth_top());
        holder.totalRank.setText("总排行：" + records.get(position).getTotal_top());
        // The icon is requested for every bind, so a recycled row's ImageView is pointed at the
        // new record's image URL.
        ImageLoaderHelper.getImageLoader(context).displayImage(
                records.get(position).getGame_icon(), holder.icon, ImageLoaderHelper.getDefaultOptions());

        return view;
    }
}
