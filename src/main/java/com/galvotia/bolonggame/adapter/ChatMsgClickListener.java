package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.model.RoomMsg;

import org.json.JSONArray;

/**
 * Opens the image pager for picture messages (type "1"), passing position 0 and a
 * one-element JSON array holding the URL.
 */
class ChatMsgClickListener implements View.OnClickListener{

	int position;
	RoomMsg message;
	final ChatAdapter adapter;
	public ChatMsgClickListener(ChatAdapter roomchatadapter, int pos,RoomMsg msg) {
		adapter = roomchatadapter;
		this.position = pos;
		this.message = msg;
	}

	@Override
	public void onClick(View v) {
		
		String url1 = message.getRoom_msg();
		if (message.getRoom_msg_type().equals("1")) {
			JSONArray url2 = new JSONArray();
			url2.put(url1);
			Intent intent = new Intent("com.galvotia.bolonggame.ACTION_IMGPAGE");
			intent.putExtra("position", String.valueOf(0));
			intent.putExtra("url", url2.toString());
			adapter.activity.startActivity(intent);
		}
	}
}
