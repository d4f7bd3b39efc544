package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.adapter.AchievementAdapter;
import com.galvotia.bolonggame.handler.MyHandler;

/**
 * Message 0 (the achievements are parsed): binds the list on the first load, later loads only
 * notify.
 */
class AchievementHandler extends MyHandler {
    final AchievementActivity activity;

    AchievementHandler(AchievementActivity achievementActivity, Activity context) {
        super(context);
        activity = achievementActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            if (activity.adapter == null) {
                activity.adapter = new AchievementAdapter(activity.achievements, activity);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
