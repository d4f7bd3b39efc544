package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 3: the filter was confirmed; the list is loaded again from its first page.
 */
class RecommendFriendHandler extends Handler {

    final RecommendFriendAcitivity activity;

    RecommendFriendHandler(RecommendFriendAcitivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            activity.requestRecommendList("firstrefurbish");
        }
    }
}
