/*
 * Caches the child views of one inflated item_game row, so HistoryGameAdapter2 can bind a history
 * record without looking the views up again. The constructor runs every findViewById once against
 * the row it is given and hides the source label at once. The adapter then stores the holder as
 * the row's tag.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

class GameViewHolder {
	// 图标
	ImageView icon;
	// 收藏
	TextView collectText;
	// 游戏名称
	TextView nameText;
	// 玩过的人数
	TextView playCountText;
	// 游戏描叙
	TextView descText;
	// 开始游戏
	TextView startButton;
	// 收藏图标
	ImageView collectIcon;

	/**
	 * HistoryGameAdapter2 attaches click listeners to singleGameLayout and rankLayout and sets
	 * their visibility; collectLayout is only looked up.
	 */
	LinearLayout singleGameLayout, rankLayout, collectLayout;
	LinearLayout pkLayout;
	/**
	 * The separator below the row, which the adapter hides on the last record.
	 */
	View divider;
	// 来源
	TextView hiddenLabel;
	final HistoryGameAdapter2 adapter;
	public GameViewHolder(HistoryGameAdapter2 adapter, View convertView) {
		this.adapter = adapter;
		icon = (ImageView) convertView.findViewById(R.id.id_onlinegame_icon);
		collectText = (TextView) convertView
				.findViewById(R.id.id_all_desc_collect_text);
		nameText = (TextView) convertView.findViewById(R.id.id_program_name);
		playCountText = (TextView) convertView
				.findViewById(R.id.id_program_source);
		descText = (TextView) convertView.findViewById(R.id.id_program_desc);

		startButton = (TextView) convertView
				.findViewById(R.id.ID_PK_START_EACHER);
		singleGameLayout = (LinearLayout) convertView
				.findViewById(R.id.ID_ALL_SINGLE_GAME);
		rankLayout = (LinearLayout) convertView.findViewById(R.id.ID_GAME_RANK);
		collectLayout = (LinearLayout) convertView
				.findViewById(R.id.id_all_desc_collect);
		collectIcon = (ImageView) convertView
				.findViewById(R.id.id_all_desc_collect_icon);
		pkLayout = (LinearLayout) convertView.findViewById(R.id.ID_ALL_PK_GAME);
		hiddenLabel = (TextView) convertView
				.findViewById(R.id.id_source_label);
		hiddenLabel.setVisibility(View.GONE);
		divider = convertView.findViewById(R.id.fenxiang_view);
	}

}
