package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

/** Message 0: the categories are loaded, so their pages and tabs are built. */
class SortHandler extends MyHandler {
    final NetGameMoreSortActivity activity;

    SortHandler(NetGameMoreSortActivity activity, Activity activityRef) {
        super(activityRef);
        this.activity = activity;
    }

    @Override
    protected void handleMessage(Message msg, Activity ref) {
        if (msg.what == 0) {
            activity.initPager();
        }
    }
}
