/*
 * Relays coded socket replies for ActiveActivity onto its UI thread by wrapping the code and
 * payload in a GameSocketTask; the single-argument callback is empty, so replies that arrive
 * through it are dropped.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class ActiveSocketListener implements ISocketResponse {
    final ActiveActivity activity;

    ActiveSocketListener(ActiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSocketResponse(int code, String data) {
        activity.runOnUiThread(new GameSocketTask(this,data,code));
    }

    @Override
    public void onSocketResponse(String data) {
    }

}
