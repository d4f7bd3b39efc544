package com.galvotia.bolonggame.activity;

import android.os.Handler;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/** Socket replies to the client RegisterFinish opens, handled on the main thread. */
class SocketResponseHandler implements ISocketResponse {
    final Handler handler;

    SocketResponseHandler(RegisterFinish activity) {
        this.handler = new FinishHandler(activity);
    }

    @Override
    public void onSocketResponse(String data) {
    }

    @Override
    public void onSocketResponse(int msgId, String data) {
        handler.obtainMessage(msgId, data).sendToTarget();
    }
}
