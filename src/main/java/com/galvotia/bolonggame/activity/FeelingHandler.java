package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.widget.MToast;

/**
 * FeelingActivity's messages: 0 the list has no more pages, 1 a load failed.
 */
class FeelingHandler extends MyHandler {
    final FeelingActivity activity;

    FeelingHandler(FeelingActivity activity, Activity activityRef) {
        super(activityRef);
        this.activity = activity;
    }

    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.listView.setLoadMoreText("没有更多数据了");
                break;
            case 1:
                MToast.show(activity, "网络不给力，请稍后再试", Toast.LENGTH_SHORT);
                break;
        }
    }
}
