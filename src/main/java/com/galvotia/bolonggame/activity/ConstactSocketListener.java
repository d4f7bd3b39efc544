package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class ConstactSocketListener implements ISocketResponse {
	final ConstactActivity activity;

	ConstactSocketListener(ConstactActivity constactactivity) {
		super();
		activity = constactactivity;
	}

	public void onSocketResponse(int i, String s) {
		activity.runOnUiThread(new SocketResponseDispatchTask(this, i, s));
	}

	public void onSocketResponse(String s) {
	}
}
