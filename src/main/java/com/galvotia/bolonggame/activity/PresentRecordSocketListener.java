/*
 * Socket listener for the present record screen. Two-argument responses are posted to the UI
 * thread as a PresentRecordUiRunnable, and the single-string overload is ignored.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class PresentRecordSocketListener implements ISocketResponse {
    final PresentRecordActivity activity;

    PresentRecordSocketListener(PresentRecordActivity activity) {
        this.activity = activity;
    }

    public void onSocketResponse(int i, String s) {
        activity.runOnUiThread(new PresentRecordUiRunnable(this, s, i));
    }

    public void onSocketResponse(String s) {
    }
}
