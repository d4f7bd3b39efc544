/*
 * Dispatches on the looper of the thread that creates it. Message 1 passes the list reply and
 * fragment.requestType to updateList, message 2 passes the podium reply to showTopThree, and other
 * codes are ignored.
 */
package com.galvotia.bolonggame.fragment;

import android.os.Handler;
import android.os.Message;

class HotRankMessageHandler extends Handler {

    final HotRankFragment fragment;
    HotRankMessageHandler(HotRankFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 1:
                String result = (String)msg.obj;
                fragment.updateList(result,fragment.requestType);
                break;

            case 2:
                String result2 = (String)msg.obj;
                fragment.showTopThree(result2);
                break;
        }
    }
}
