/*
 * Caches the views of one rank row for RoomRankAdapter. These are the portrait, crown icon, nick
 * name, level, score, and a TextView whose background drawable marks the top three places.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class RankItemHolder {
	
	final RoomRankAdapter adapter;

	public RankItemHolder(RoomRankAdapter adapter) {
		this.adapter = adapter;
	}

	CircleImageView portraitView;

	ImageView crownIcon;

	TextView nickNameText;

	TextView levelText;

	TextView scoreText;

	TextView rankBackground;
	
}
