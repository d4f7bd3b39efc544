/*
 * Handles a tap on a room row's avatar by passing the sender uid of the message bound to that row
 * to RoomActivity.lookUserZone.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.RoomMsg;
import com.galvotia.bolonggame.utils.LogUtil;

class RoomAvatarClickListener implements View.OnClickListener {
	final RoomAdapter adapter;
	final RoomMsg message;

	RoomAvatarClickListener(RoomAdapter adapter, RoomMsg message) {
		this.adapter = adapter;
		this.message = message;
	}

	public void onClick(View v) {
		LogUtil.info("点击头像，需要进行跳转");
		/*
		 * 开始跳转
		 */
		adapter.activity.lookUserZone(message.getRoom_sender_uid());

	}

}
