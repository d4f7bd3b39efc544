package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

/** Hands one socket code and message to SocketMessageHandler, with the help screen as context. */
class GameHelpResponseTask implements Runnable {
    final GameHelpSocketResponse listener;
    final String message;
    final int code;

    GameHelpResponseTask(GameHelpSocketResponse listener, String message, int code) {
        this.listener = listener;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        SocketMessageHandler.handleResponse(listener.activity, message, code);
    }
}
