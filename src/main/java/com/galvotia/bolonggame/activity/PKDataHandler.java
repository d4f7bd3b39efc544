/*
 * Main-thread message handler for PKDataActivity. Message 0 sets the list footer to a no-more-data
 * text, and message 2 parses the JSON string in obj using the activity's current loadMode.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

class PKDataHandler extends MyHandler {
    final PKDataActivity activity;
    PKDataHandler(PKDataActivity activity, Activity ctx) {
        super(ctx);
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: activity.listView.setLoadMoreText("没有更多数据"); break;
            case 2: String json = (String) msg.obj; activity.parseRecords(json, activity.loadMode); break;
        }
    }
}
