package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

class CommunityHandler extends MyHandler {
    final CommunityActivity activity;
    
    CommunityHandler(CommunityActivity activity, Activity activityRef) {
        super(activityRef);
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: {
                String result = (String) msg.obj;
                activity.handleTopicResponse(result, activity.savedResult);
                break;
            }
            case 3: {
                activity.topicListView.setLoadMoreText("没有更多数据了");
                break;
            }
            case 10: {
                activity.pendingState = 10;
                break;
            }
            case 20: {
                activity.pendingState = 20;
                break;
            }
        }
    }
}
