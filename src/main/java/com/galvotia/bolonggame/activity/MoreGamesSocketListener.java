package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/** Socket packets while the games of a category are shown go to the shared handler on the UI thread. */
class MoreGamesSocketListener implements ISocketResponse {
    final NetGameMoreActivity activity;

    MoreGamesSocketListener(NetGameMoreActivity activity) {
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
