/*
 * Caches the create time and game name views of a battle group header for RoomGroupAdapter.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.TextView;

class RoomGroupHolder{
	
	final RoomGroupAdapter adapter;
	
	RoomGroupHolder(RoomGroupAdapter adapter) {
		this.adapter = adapter;
	}

	TextView createTimeText;
	
	TextView gameNameText;

	
	
}
