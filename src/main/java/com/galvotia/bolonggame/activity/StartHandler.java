package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

/**
 * Message 0: the guide is finished, go on to the main screen.
 */
class StartHandler extends MyHandler {
	private final StartActivity activity;

	StartHandler(StartActivity activity, Activity host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void processMessage(Message msg) {
		if (msg.what == 0) {
			activity.goToMain();
		}
	}
}
