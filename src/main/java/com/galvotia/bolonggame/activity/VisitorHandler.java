package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 0 carries the recent visitors' reply, which the screen parses and shows. */
class VisitorHandler extends Handler {
    final VisitorActivity activity;

    VisitorHandler(VisitorActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && !activity.isFinishing()) {
            activity.parseVisitorList((String) msg.obj);
        }
    }
}
