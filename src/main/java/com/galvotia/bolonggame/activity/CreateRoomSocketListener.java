/*
 * Socket listener for the create-room screen that wraps each flagged response in a
 * SocketResponseRunnable2 and runs it on the UI thread; plain-text responses are ignored.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class CreateRoomSocketListener implements ISocketResponse {
	final CreateRoomActivity activity;
	
	CreateRoomSocketListener(final CreateRoomActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSocketResponse(int flag, String msg) {
		activity.runOnUiThread(new SocketResponseRunnable2(this,flag,msg));
	}

	@Override
	public void onSocketResponse(String text) {
		
	}
}
