/*
 * Handles a tap on a chat row's avatar by logging it and asking the adapter's ChatView to look up
 * the user who sent that message.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.RoomMsg;
import com.galvotia.bolonggame.utils.LogUtil;

class AvatarClickListener2 implements View.OnClickListener{
	
	final ChatAdapter adapter;
	final RoomMsg message;
	
	AvatarClickListener2(ChatAdapter chatadapter, RoomMsg msg)
	{
		adapter = chatadapter;
		message = msg;
	}

	@Override
	public void onClick(View v) {
		LogUtil.info("点击头像，需要进行跳转");
		adapter.chatView.lookUser(message.getRoom_sender_uid());
	}

}
