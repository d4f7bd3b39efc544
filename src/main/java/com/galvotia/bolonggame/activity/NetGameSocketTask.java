package com.galvotia.bolonggame.activity;

import android.app.Activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

/** Hands one socket code and message to SocketMessageHandler with the screen as context. */
class NetGameSocketTask implements Runnable {
    final Activity activity;
    final String message;
    final int code;

    NetGameSocketTask(Activity activity, String message, int code) {
        this.activity = activity;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        SocketMessageHandler.handle(activity, message, code);
    }
}
