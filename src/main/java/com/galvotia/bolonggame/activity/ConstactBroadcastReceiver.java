package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConstactBroadcastReceiver extends BroadcastReceiver {
	final ConstactActivity activity;

	ConstactBroadcastReceiver(ConstactActivity constactactivity) {
		super();
		activity = constactactivity;
	}

	public void onReceive(Context context, Intent intent) {
		activity.searchFriends(intent);
	}
}
