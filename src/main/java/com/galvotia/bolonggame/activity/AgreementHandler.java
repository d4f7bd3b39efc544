package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.utils.SocketMessageHandler;

/** Message 1 builds the agreement's web view; other messages are socket replies (what = code). */
class AgreementHandler extends MyHandler {
    final AgreementActivity activity;

    AgreementHandler(AgreementActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void processMessage(Message msg) {
        if (msg.what == 1) {
            activity.initWebView();
        } else {
            SocketMessageHandler.dispatch(activity, (String) msg.obj, msg.what);
        }
    }
}
