/*
 * Answers a long press on a room message with a one-item dialog; picking that item lets
 * DeleteItemListener delete the message at the position stored here.
 */
package com.galvotia.bolonggame.adapter;

import android.app.AlertDialog;
import android.view.View;

class RoomMessageLongClickListener implements View.OnLongClickListener {
	
	int position;
	RoomAdapter adapter;
	
	public RoomMessageLongClickListener(RoomAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
		
	}

	@Override
	public boolean onLongClick(View v) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setItems(new String[] { "删除" }, new DeleteItemListener(this));
		builder.create().show();
		// Returning true consumes the press, so no click follows it.
		return true;
	}
}
