package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/** Socket callback while Feedback is open: typed messages go to the shared handler on the UI thread. */
class FeedBackSocketResponse implements ISocketResponse {
    final FeedBackActivity activity;

    FeedBackSocketResponse(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String data) {
    }

    @Override
    public void onSocketResponse(int code, String message) {
        activity.runOnUiThread(new NetGameSocketTask(activity, message, code));
    }
}
