package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/**
 * Socket callback while Settings is open: the logout reply (20008) is handled on the UI thread.
 */
class SettingSocketResponse implements ISocketResponse {
	final SettingActivity activity;

	SettingSocketResponse(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int msgId, String data) {
		if (msgId == 20008) {
			activity.runOnUiThread(new LogoutResponseTask(activity, data));
		}
	}

	@Override
	public void onSocketResponse(String data) {
	}
}
