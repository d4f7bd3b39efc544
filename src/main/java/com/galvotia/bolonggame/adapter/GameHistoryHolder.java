/*
 * Holds the views of one game history row so GameHistoryAdapter can fill them after inflating. The
 * adapter reference is stored but not read here.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GameHistoryHolder {
	
	final GameHistoryAdapter adapter;
	
	GameHistoryHolder(GameHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	LinearLayout contentLayout;
	
	ImageView addIcon;
	
	TextView statsText;
	
	TextView gameNameText;
}
