/*
 * Handles messages for PersonalTrendsActivity. Message 2 passes the body from
 * PersonalTrendsLoadHandler, together with cachedText, to handleTrendsResponse. Message 0 sets the
 * load-more text to a no-more-data notice.
 */
package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Message;

class PersonalTrendsMessageHandler extends Handler {

    private final PersonalTrendsActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it.
     */
    PersonalTrendsMessageHandler(PersonalTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                String result = (String) msg.obj;
                activity.handleTrendsResponse(result, activity.cachedText);
                break;
            case 0:
                activity.topicListView.setLoadMoreText("没有更多数据");
                break;
        }
    }
}
