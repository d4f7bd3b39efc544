/*
 * Shows the user's play-history records in item_game rows and starts the matching game screen when
 * a row is tapped. Each bind inflates a new row with a GameViewHolder, fills in the icon, name,
 * description and play count, and attaches listener objects that all end in launchGame. launchGame
 * picks the target activity from the numeric game id: bundled games for 0 to 5 and 183, and
 * NetGameActivity for any other id.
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

public class HistoryGameAdapter2 extends BaseAdapter {

	/**
	 * History records in display order; null counts as zero rows.
	 */
	private List<MyPlayGame.DataEntity.HistoryRecordListEntity> entities;
	/**
	 * Used for inflating, image loading, analytics and starting activities. Listeners in this
	 * package read it directly.
	 */
	Context context;

	public HistoryGameAdapter2(Context context,
			List<MyPlayGame.DataEntity.HistoryRecordListEntity> result) {
		this.entities = result;
		this.context = context;
	}

	@Override
	public int getCount() {
		return entities == null ? 0 : entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities == null ? null : entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The extras are filled first and the class is chosen afterwards, so every branch sends the
	 * same extras. Integer.parseInt throws NumberFormatException for an id such as "" or "12a". Id
	 * "7" falls through to the default and opens NetGameActivity with game_id "7".
	 */
	final void launchGame(MyPlayGame.DataEntity.HistoryRecordListEntity game) {
		Intent intent = new Intent();
		intent.putExtra("game_id", game.getGame_id() + "");
		intent.putExtra("game_url", game.getGame_link());
		intent.putExtra("game_name", game.getGame_name());
		intent.putExtra("category_id", game.getGame_category_id());
		intent.putExtra("is_Pk", "0");
		switch (Integer.parseInt(game.getGame_id())) {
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
			intent.setClass(context, FiveChessActivity.class); // 五子棋
			break;

		case 4:
			intent.setClass(context, FlyBirdActivity.class); // 飞翔的小鸟
			break;

		case 5:
			intent.setClass(context, TetrisActivity.class);
			break;
		case 183:
			intent.setClass(context, CoverMenuActivity.class);
			break;

		default:
			intent.setClass(context, NetGameActivity.class);
		}
		// Started with startActivity, not for a result, unlike the launches from GameListAdapter.
		context.startActivity(intent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyPlayGame.DataEntity.HistoryRecordListEntity game = entities
				.get(position);
		GameViewHolder holder = null;

		// Rows are always inflated fresh; recycled views are not reused
		if (true) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_game, null);
			holder = new GameViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GameViewHolder) convertView.getTag();
		}
		// The icon follows the same id list as launchGame: bundled drawables for 0-5 and 183,
		// otherwise the record's game_icon is loaded.
		switch (Integer.parseInt(game.getGame_id())) {
		case 0:
			holder.icon.setImageResource(R.drawable.game_puzzle);
			break;
		case 1:
			holder.icon.setImageResource(R.drawable.game_mine);
			break;
		case 2:
			holder.icon.setImageResource(R.drawable.game_2048);
			break;
		case 3:
			holder.icon.setImageResource(R.drawable.game_wuziqi);
			break;
		case 4:
			holder.icon.setImageResource(R.drawable.game_fly_bird);
			break;
		case 5:
			holder.icon.setImageResource(R.drawable.game_tetris);
			break;
		case 183:
			holder.icon.setImageResource(R.drawable.whoisthedevil);
			break;
		default:
			ImageLoaderHelper.getLoader(context).displayImage(
					game.getGame_icon(), holder.icon,
					ImageLoaderHelper.getDefaultOptions());
		}

		// Names longer than seven characters are cut to their first seven, so a ten-character name
		// shows characters 0-6. getGame_name must be non-null.
		if (game.getGame_name().length() > 7) {
			holder.nameText.setText(game.getGame_name().substring(0, 7));
		} else {
			holder.nameText.setText(game.getGame_name());
		}
		holder.descText.setText(game.getGame_desc());
		holder.playCountText.setText(game.getGame_play_count() + "人在玩");

		// Record 183 gets neither the ranking nor the single-game area, so only the icon and the
		// start button can launch it.
		if ("183".equals(game.getGame_id())) {
			holder.rankLayout.setVisibility(View.GONE);
			holder.singleGameLayout.setVisibility(View.GONE);
		} else {
			holder.rankLayout.setVisibility(View.VISIBLE);
			holder.singleGameLayout.setVisibility(View.VISIBLE);
		}

		// 排行榜
		holder.rankLayout.setOnClickListener(new HistoryRankClickListener(this,
				game));

		// 点击单机游戏区域和图标 开始游戏
		holder.singleGameLayout.setOnClickListener(new HistorySingleClickListener(this,
				game));
		holder.icon.setOnClickListener(new HistoryIconClickListener(this, game));

		holder.startButton.setText("开始游戏");// 直接点击开始游戏进入游戏
		holder.startButton.setOnClickListener(new HistoryStartClickListener(this,game));

		// Only the last record hides its divider; other rows keep the visibility the freshly
		// inflated layout gives it.
		if (position == entities.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		}
		return convertView;
	}

}
