package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.adapter.GameListAdapter;
import com.galvotia.bolonggame.handler.MyHandler;

class CollectListHandler extends MyHandler {
    final CollectListActivity activity;
    
    CollectListHandler(CollectListActivity activity, Activity activityRef) {
        super(activityRef);
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                if (activity.adapter == null) {
                    if (!activity.userId.equals("")) {
                        activity.adapter = new GameListAdapter(activity, activity.collectList, false, false, "");
                        activity.listView.setAdapter(activity.adapter);
                    }
                    else {
                        activity.adapter = new GameListAdapter(activity, activity.collectList, true, false, "");
                        activity.listView.setAdapter(activity.adapter);
                    }
                    
                }
                else {
                    activity.adapter.notifyDataSetChanged();
                    
                }
                break;
            }
        }
    }
}
