package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * TopicPraiseListActivity's messages: 1 a page of likers arrived (for the load type in label),
 * 0 the list has no more pages.
 */
class TopicPraiseHandler extends Handler {
    final TopicPraiseListActivity activity;

    TopicPraiseHandler(TopicPraiseListActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.handleResult((String) msg.obj, activity.label);
                break;
            case 0:
                activity.listView.setLoadMoreText("没有更多数据了");
                break;
        }
    }
}
