package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.utils.SocketMessageHandler;

/** RegisterFinish's main-thread messages: 1 is the picked birthday, others socket replies (what = code). */
class FinishHandler extends MyHandler {
    final RegisterFinish activity;

    FinishHandler(RegisterFinish activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void processMessage(Message msg) {
        if (msg.what == 1) {
            activity.birthdayText.setText((String) msg.obj);
        } else {
            SocketMessageHandler.handle(activity, (String) msg.obj, msg.what);
        }
    }
}
