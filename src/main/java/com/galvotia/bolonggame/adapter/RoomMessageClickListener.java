/*
 * Handles a tap on a room message view. For picture messages (type "1") it wraps the body in a
 * one-element JSON array and starts whatever activity answers the image-page action. Other types
 * are ignored.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.model.RoomMsg;

import org.json.JSONArray;

class RoomMessageClickListener implements View.OnClickListener{
	
	RoomAdapter adapter;
	int position;
	RoomMsg message;
	
	public RoomMessageClickListener(RoomAdapter adapter,int position,RoomMsg message){
		this.adapter = adapter;
		this.position = position;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		String content = message.getRoom_msg();
		if (message.getRoom_msg_type().equals("1")) {
			
			JSONArray infos = new JSONArray();
			infos.put(content);
			
			// This is an implicit intent; if nothing handles the action, startActivity throws
			// ActivityNotFoundException.
			Intent intent = new Intent("com.galvotia.bolonggame.ACTION_IMGPAGE");
			// Both extras are strings: position 0, and a JSON array holding the one body, e.g.
			// body a.jpg gives ["a.jpg"].
			intent.putExtra("position", String.valueOf(0));
			intent.putExtra("url", infos.toString());
			adapter.activity.startActivity(intent);
			
		}
	}
}
