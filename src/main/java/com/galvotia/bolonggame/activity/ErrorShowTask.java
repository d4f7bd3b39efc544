package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class ErrorShowTask implements Runnable {
	final AchievementSocketListener owner;
	final String message;
	final int code;

	ErrorShowTask(AchievementSocketListener achievementsocketlistener, String s, int i) {
		super();
		owner = achievementsocketlistener;
		message = s;
		code = i;
	}

	public void run() {
		SocketMessageHandler.handleSocketMessage(owner.activity, message, code);
	}
}
