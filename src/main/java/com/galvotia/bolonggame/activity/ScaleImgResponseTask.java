/*
 * Carries one socket callback's code and message onto the UI thread and passes them, with the
 * ScaleImgActivity, to SocketMessageHandler.handleResponse.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class ScaleImgResponseTask implements Runnable {

    final ScaleImgSocketResponse listener;
    final String message;
    final int code;

    ScaleImgResponseTask(ScaleImgSocketResponse listener, String message,
                         int code) {
        this.listener = listener;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        SocketMessageHandler.handleResponse(listener.activity, message, code);
    }
}
