package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/** Socket packets while the report screen is shown go to the shared handler on the UI thread. */
class ReportSocketListener implements ISocketResponse {
    final ReportActivity activity;

    ReportSocketListener(ReportActivity activity) {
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
