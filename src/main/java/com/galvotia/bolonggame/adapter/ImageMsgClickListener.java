/*
 * On a tap of a RoomChatAdapter message view, starts the ACTION_IMGPAGE activity for picture
 * messages (type "1"). The extras are position "0" and a one-element JSON array holding the
 * message text, so text a.jpg gives url ["a.jpg"]. Other types do nothing.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.model.RoomMsg;

import org.json.JSONArray;

class ImageMsgClickListener implements View.OnClickListener{

	int position;
	RoomMsg message;
	final RoomChatAdapter adapter;
	public ImageMsgClickListener(RoomChatAdapter roomchatadapter, int pos,RoomMsg msg) {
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
