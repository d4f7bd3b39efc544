package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

/**
 * Runs on the UI thread and hands its message and code to SocketMessageHandler.handle, but only
 * while the activity is active.
 */
class ImgPageSocketTask implements Runnable {
    ImgPageSocketTask(ImgPageSocketListener parent, String s, int i) {
        this.parent = parent;
        message = s;
        code = i;
    }

    @Override
    public void run() {
        // Messages that arrive while isActive is false are dropped, not queued for later.
        if (parent.activity.isActive)
            SocketMessageHandler.handle(parent.activity, message, code);
    }

    final ImgPageSocketListener parent;
    final String message;
    final int code;
}
