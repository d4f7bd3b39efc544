package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.socket.service.ISocketResponse;

/**
 * The room's socket replies, passed to RoomActivity on the main thread (what = the code). It stays
 * installed while the room's game is played, so scores and the ranking reach the room.
 */
class RoomSocketListener extends MyHandler implements ISocketResponse {
    final RoomActivity activity;

    RoomSocketListener(RoomActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String data) {
    }

    @Override
    public void onSocketResponse(int code, String data) {
        obtainMessage(code, data).sendToTarget();
    }

    @Override
    protected void handleMessage(Message msg, Activity context) {
        activity.onRoomResponse(msg.what, (String) msg.obj);
    }
}
