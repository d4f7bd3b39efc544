/*
 * Runs on the UI thread and passes one socket code and message from ChatSocketResponse to
 * SocketMessageHandler.dispatch, using the chat activity as the context.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class ChatResponseRunnable implements Runnable {
    final ChatSocketResponse owner;
    final String message;
    final int code;

    ChatResponseRunnable(ChatSocketResponse owner, String message, int code) {
        this.owner = owner;
        this.message = message;
        this.code = code;
    }

    public void run() {
        SocketMessageHandler.dispatch(owner.activity, message, code);
    }
}
