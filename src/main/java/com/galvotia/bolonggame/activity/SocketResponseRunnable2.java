/*
 * UI-thread step for create-room socket traffic: flag 20001 goes to the activity's create-room
 * handler, and every other flag goes to SocketMessageHandler with the same activity.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class SocketResponseRunnable2 implements Runnable{
	final CreateRoomSocketListener listener;
	final int flag;
	final String msg;
	SocketResponseRunnable2(final CreateRoomSocketListener listener,final int flag, final String msg){
		this.listener = listener;
		this.flag = flag;
		this.msg = msg;
	}
	
	@Override
	public void run() {
		if(flag == 20001){
			listener.activity.onCreateRoomResponse(msg);
		}else{
			SocketMessageHandler.handle(listener.activity, msg, flag);
		}
	}

}
