/*
 * Runs on the UI thread after ImageFileSocketListener posts it. It forwards its message and code,
 * with the listener's ImageFileActivity, to SocketMessageHandler.handle.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class ImageFileSocketTask implements Runnable {
    ImageFileSocketTask(ImageFileSocketListener parent, String s, int i) {
        this.parent = parent;
        message = s;
        code = i;
    }

    @Override
    public void run() {
        SocketMessageHandler.handle(parent.activity, message, code);
    }

    final ImageFileSocketListener parent;
    final String message;
    final int code;
}
