package com.galvotia.bolonggame.activity;

import org.json.JSONException;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class SocketResponseDispatchTask implements Runnable {
	final ConstactSocketListener parent;
	final int code;
	final String data;

	SocketResponseDispatchTask(ConstactSocketListener constactsocketlistener, int i, String s) {
		super();
		parent = constactsocketlistener;
		code = i;
		data = s;
	}

	public void run() {
		switch (code) {
		case 20003:
			parent.activity.handleRoomInvite(data);
			break;
		case 20015:
			try {
				parent.activity.parsePlayerList(data);
			} catch (JSONException e) {
			}
			break;
		default:
			SocketMessageHandler.handleSocketMessage(parent.activity, data, code);
		}
	}
}
