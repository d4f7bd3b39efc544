package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/** Socket replies while RecommendMoneyActivity is in front go to SocketMessageHandler on the UI thread. */
class SocketResponseListener2 implements ISocketResponse {
    final RecommendMoneyActivity activity;

    SocketResponseListener2(RecommendMoneyActivity activity) {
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
