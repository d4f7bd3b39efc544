package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;

class CommunityDetailHandler extends MyHandler {
    final CommunityDetailActivity activity;
    
    CommunityDetailHandler(CommunityDetailActivity activity, Activity activityRef) {
        super(activityRef);
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        Drawable d;
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                String result = (String) msg.obj;
                activity.bindTopic(result);
                break;
            }
            case 3: {
                activity.commentBar.et_sendmessage.setText("");
                activity.commentBar.setEdittextVisity(View.GONE, "");
                activity.hideKeyboard();
                activity.loadTopic();
                break;
            }
            case 4: {
                // Update the like icon to the current praise state
                d = null;
                if ("0".equals(activity.topic.getIs_praise())) {
                    d = activity.getResources().getDrawable(R.drawable.like_no);
                }
                else if ("1".equals(activity.topic.getIs_praise())) {
                    d = activity.getResources().getDrawable(R.drawable.like_yes);
                }
                if (d != null) {
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    activity.likeCountText.setCompoundDrawables(d, null, null, null);
                }
                activity.loadTopic();
                break;
            }
        }
    }
}
