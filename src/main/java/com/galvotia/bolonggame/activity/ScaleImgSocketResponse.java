/*
 * Receives socket responses for ScaleImgActivity and posts each coded one to the UI thread as a
 * ScaleImgResponseTask. The overload that takes only a string does nothing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class ScaleImgSocketResponse implements ISocketResponse {

    final ScaleImgActivity activity;

    ScaleImgSocketResponse(ScaleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int socketcode, String message) {
        activity.runOnUiThread(new ScaleImgResponseTask(this, message, socketcode));
    }

    @Override
    public void onSocketResponse(String str) {

    }
}
