package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/** Socket callback while About is open: typed messages go to the shared handler on the UI thread. */
class AboutHubaSocketResponse implements ISocketResponse {
    final AboutHubaActivity activity;

    AboutHubaSocketResponse(AboutHubaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String data) {
    }

    @Override
    public void onSocketResponse(int msgId, String data) {
        activity.runOnUiThread(new SocketResponseRunnable(this, data, msgId));
    }
}
