package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.utils.PrefUtils;

/**
 * Reads the sessions of the logged-in user and hands them to the message list (message 15).
 */
class SessionLoadTask implements Runnable {
    private final MainActivity activity;

    SessionLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.getChatDb() == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 15;
        msg.obj = activity.getChatDb().getSessionsTo(PrefUtils.getString(activity, "username"));
        activity.handler.sendMessage(msg);
    }
}
