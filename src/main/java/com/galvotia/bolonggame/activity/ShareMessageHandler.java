package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Message;

/** Message 1, sent just after the web game screen is created, adds the web view and loads the game. */
class ShareMessageHandler extends Handler {
    final NetGameActivity activity;

    ShareMessageHandler(NetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && !activity.isFinishing()) {
            activity.initWebView();
        }
    }
}
