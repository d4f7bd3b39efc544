/*
 * Carries one socket result, a code and a message, onto the UI thread and hands it to
 * SocketMessageHandler.dispatch with the ChangePasswordActivity reached through owner.owner.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class ChangePwdResponseRunnable implements Runnable {
    final ChangePwdSocketResponse owner;
    final String message;
    final int code;

    ChangePwdResponseRunnable(ChangePwdSocketResponse owner, String message, int code) {
        this.owner = owner;
        this.message = message;
        this.code = code;
    }

    public void run() {
        SocketMessageHandler.dispatch(owner.owner, message, code);
    }
}
