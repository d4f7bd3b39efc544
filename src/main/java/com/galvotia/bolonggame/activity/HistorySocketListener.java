/*
 * Socket listener for HistoryActivity. Messages without a code are ignored. Coded messages are
 * posted through runOnUiThread as a HistorySocketTask, so their handling happens on the UI thread.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class HistorySocketListener implements ISocketResponse {
    HistorySocketListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String s) {
    }

    @Override
    public void onSocketResponse(int i, String s) {
        activity.runOnUiThread(new HistorySocketTask(this, s, i));
    }

    final HistoryActivity activity;
}
