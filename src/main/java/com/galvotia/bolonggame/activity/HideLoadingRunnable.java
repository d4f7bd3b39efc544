/*
 * Runs on the UI thread for SocketResponseDispatcher. Unless the activity is finishing, it hides
 * loadingIcon, and when the server message equals "1" it also starts the activity's loading
 * animation.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final SocketResponseDispatcher dispatcher;

    final String string;

    HideLoadingRunnable(SocketResponseDispatcher dispatcher, String string) {
        this.dispatcher = dispatcher;
        this.string = string;
    }

    @Override
    public void run() {
        if (!dispatcher.activity.isFinishing()) {
            dispatcher.activity.loadingIcon.setVisibility(View.GONE);
            if ("1".equals(string)) {
                dispatcher.activity.playLoadingAnimation();

            }
        }
    }
}
