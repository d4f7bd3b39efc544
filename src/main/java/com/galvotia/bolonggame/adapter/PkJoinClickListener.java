/*
 * Click handler for a room's join button. It passes the room captured when the row was bound to
 * PkRoomAdapter.joinRoom, so the click always acts on that row's room.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.galvotia.bolonggame.model.PkRoomEntry.RoomsEntity;

class PkJoinClickListener implements OnClickListener{

	final PkRoomAdapter adapter;
	
	final RoomsEntity roomEntity;
	
	PkJoinClickListener(PkRoomAdapter adapter, RoomsEntity roomEntity){
		this.adapter = adapter;
		this.roomEntity = roomEntity;
	}
	
	@Override
	public void onClick(View view) {
		
		adapter.joinRoom(roomEntity);
	}

}
