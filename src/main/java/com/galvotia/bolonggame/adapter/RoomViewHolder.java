/*
 * Caches the child views of one item_room row, so RoomAdapter.getView looks them up only once per
 * inflated row and reuses them when the row is recycled.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class RoomViewHolder {
	final RoomAdapter adapter;
	
	// item布局
	RelativeLayout rootLayout;
	// 左侧（他人）的消息
	CircleImageView leftAvatar;

	LinearLayout leftContainer;
	TextView leftText;
	ImageView leftImage;
	ImageView leftImageAlt;
	/**
	 * The left-side send progress view; RoomAdapter hides it for incoming text and pictures.
	 */
	ProgressBar progressBar;
	ImageView leftEmoticon;
	// 右侧（自己）的消息
	CircleImageView rightAvatar;
	RelativeLayout rightContainer;
	TextView rightText;
	ImageView rightImage;
	ImageView rightImageAlt;
	ImageView rightEmoticon;
	
	TextView timeText;
	TextView nameText;

	RoomViewHolder(RoomAdapter adapter) {
		this.adapter = adapter;
	}
}
