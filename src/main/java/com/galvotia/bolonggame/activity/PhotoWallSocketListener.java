/*
 * Receives socket pushes for the photo wall and moves the two-argument ones onto the UI thread via
 * PhotoWallUiRunnable; the single-string overload does nothing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class PhotoWallSocketListener implements ISocketResponse {
    final PhotoWallActivity activity;

    PhotoWallSocketListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    public void onSocketResponse(int i, String s) {
        activity.runOnUiThread(new PhotoWallUiRunnable(this, s, i));
    }

    public void onSocketResponse(String s) {
    }
}
