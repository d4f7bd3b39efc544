package com.galvotia.bolonggame.activity;

import android.app.Activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/**
 * Socket callback of the friend screens while they are in front: each reply goes to
 * SocketMessageHandler on the UI thread.
 */
class FriendSocketResponse implements ISocketResponse {

    final Activity activity;

    FriendSocketResponse(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int code, String message) {
        activity.runOnUiThread(new FriendSocketTask(activity, message, code));
    }

    @Override
    public void onSocketResponse(String data) {

    }
}
