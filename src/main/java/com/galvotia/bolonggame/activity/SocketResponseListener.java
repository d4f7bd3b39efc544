package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/** Socket packets while a web game is open go to the shared handler on the UI thread. */
class SocketResponseListener implements ISocketResponse {
    final NetGameActivity activity;

    SocketResponseListener(NetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(int code, String message) {
        activity.runOnUiThread(new NetGameSocketTask(activity, message, code));
    }

    @Override
    public void onSocketResponse(String message) {
    }
}
