/*
 * Handles the unread-reminder broadcast while the activity is not finishing: it logs a warning and
 * parses the "data" extra as JSON, reading "commentReadRecordCount". Parse failures are swallowed.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadReminderReceiver extends BroadcastReceiver {
    final MainActivity activity;

    UnreadReminderReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // A finishing activity skips all of this work.
        if (!this.activity.isFinishing()) {
            try {
                LogUtil.w("收到未读消息提醒");
                new JSONObject(intent.getStringExtra("data")).optString("commentReadRecordCount");
            } catch (JSONException e) {
            }
        }
    }
}
