/*
 * Carries one socket message, its code and text, to the UI thread and hands it together with the
 * photo wall activity to SocketMessageHandler.handle.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class PhotoWallUiRunnable implements Runnable {
    final String response;
    final int what;
    final PhotoWallSocketListener listener;

    PhotoWallUiRunnable(PhotoWallSocketListener listener, String s, int i) {
        this.listener = listener;
        this.response = s;
        this.what = i;
    }

    public void run() {
        SocketMessageHandler.handle(listener.activity, response, what);
    }
}
