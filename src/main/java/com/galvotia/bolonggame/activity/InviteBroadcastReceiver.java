package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InviteBroadcastReceiver extends BroadcastReceiver {
	final ConstactActivity activity;

	InviteBroadcastReceiver(ConstactActivity constactactivity) {
		super();
		activity = constactactivity;
	}

	public void onReceive(Context context, Intent intent) {
		if (!activity.isFinishing())
			(new Thread(new InviteParseTask(this, intent))).start();
	}
}
