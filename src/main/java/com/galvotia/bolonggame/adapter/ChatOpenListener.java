/*
 * Click handler for a single user that opens DialogOneActivity when its view is tapped. The intent
 * carries that user's id, name, portrait and nick name as extras. The owning adapter's activity
 * field serves as both the intent's context and the component that starts it.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.activity.DialogOneActivity;

class ChatOpenListener implements View.OnClickListener {

	final FlowerAdapter host;

	final String userId;

	final String userName;

	final String portrait;

	final String nickName;

	ChatOpenListener(FlowerAdapter flowerAdapter, String userId, String userName, String portrait, String nickName) {

		super();
		host = flowerAdapter;
		this.userId = userId;
		this.userName = userName;
		this.portrait = portrait;
		this.nickName = nickName;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(host.activity, DialogOneActivity.class);
		// The id goes under send_user_id while the other three use to_ keys, so the receiving
		// screen must read these exact keys.
		intent.putExtra("send_user_id", userId);
		intent.putExtra("to_user_name", userName);
		intent.putExtra("to_portrait", portrait);
		intent.putExtra("to_nick_name", nickName);
		host.activity.startActivity(intent);
	}

}
