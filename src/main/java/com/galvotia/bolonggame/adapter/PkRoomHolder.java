/*
 * Looks up every view of one PK room row once, in its constructor, so PkRoomAdapter can fill them
 * directly. The portrait is a CircleImageView and the join button is a TextView. The background is
 * the LinearLayout whose colour the adapter sets from the owner's sex.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.widget.CircleImageView;

class PkRoomHolder {

	final PkRoomAdapter adapter;
	
	CircleImageView portrait;
	
	TextView nameText;
	
	TextView ageText;

	ImageView sexIcon;
	
	TextView joinButton;
	
	TextView distanceText;
	
	TextView gameNameText;

	View divider;
	
	LinearLayout background;

	public PkRoomHolder(PkRoomAdapter adapter, View view){
		this.adapter = adapter;
		portrait = (CircleImageView) view.findViewById(R.id.user_portrait);
		nameText = (TextView) view.findViewById(R.id.nick_name);
		ageText = (TextView) view.findViewById(R.id.tv_age);
		distanceText = (TextView) view.findViewById(R.id.tv_distance);
		gameNameText = (TextView) view.findViewById(R.id.game_name);
		joinButton = (TextView) view.findViewById(R.id.join);
		sexIcon=(ImageView)view.findViewById(R.id.iv_sex);
		divider = view.findViewById(R.id.divider);
		background=(LinearLayout) view.findViewById(R.id.rl_bg);

	}
}
