/*
 * Runs SingleGameRecordFragment updates after MyHandler's own handling. Message 0 sets the
 * load-more footer to the no-more-data text, and message 1 passes the reply text and
 * fragment.requestType to updateRecords.
 */
package com.galvotia.bolonggame.fragment;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

class SingleGameMessageHandler extends MyHandler {
    final SingleGameRecordFragment fragment;

    SingleGameMessageHandler(SingleGameRecordFragment mFragment, Activity context) {
        super(context);
        this.fragment = mFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 0:
                fragment.listView.setLoadMoreText("没有更多数据了");
                break;

            case 1:
                String result = (String)msg.obj;
                fragment.updateRecords(result,fragment.requestType);
                break;
        }
    }
}
