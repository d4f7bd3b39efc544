/*
 * UI-thread task that forwards one socket code and message, received by AboutHubaSocketResponse,
 * to SocketMessageHandler.dispatch using that listener's activity.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class SocketResponseRunnable implements Runnable {
    final AboutHubaSocketResponse owner;
    final String message;
    final int code;

    SocketResponseRunnable(AboutHubaSocketResponse owner, String message, int code) {
        this.owner = owner;
        this.message = message;
        this.code = code;
    }

    public void run() {
        SocketMessageHandler.dispatch(owner.activity, message, code);
    }
}
