/*
 * Caches the nested MListView of a battle group's child row for RoomGroupAdapter.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.widget.MListView;

class RoomGroupChildHolder {
	
	final RoomGroupAdapter adapter;
	
	RoomGroupChildHolder(RoomGroupAdapter adapter) {
		this.adapter = adapter;
	}
	
	MListView listView;
	
}
