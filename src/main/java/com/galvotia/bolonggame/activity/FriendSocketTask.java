package com.galvotia.bolonggame.activity;

import android.app.Activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

/**
 * Runs on the UI thread and hands one socket code and message to SocketMessageHandler.
 */
class FriendSocketTask implements Runnable {

    final Activity activity;
    final String message;
    final int code;

    FriendSocketTask(Activity activity, String message, int code) {
        this.activity = activity;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        SocketMessageHandler.handleResponse(activity, message, code);
    }
}
