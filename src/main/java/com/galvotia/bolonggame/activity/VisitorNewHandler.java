package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 carries a visitor reply, applied with the load type the response handler put in
 * label; message 0 marks the last page.
 */
class VisitorNewHandler extends Handler {
    final VisitorNewActivity activity;

    VisitorNewHandler(VisitorNewActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.listView.setLoadMoreText("没有更多数据了");
                break;
            case 1:
                activity.handleResult((String) msg.obj, activity.label);
                break;
        }
    }
}
