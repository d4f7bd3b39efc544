/*
 * Forwards every broadcast it receives to SettingActivity.queryDownloadStatus, ignoring the
 * intent's action and extras.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingReceiver extends BroadcastReceiver {

    final SettingActivity activity;

    SettingReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.queryDownloadStatus();
    }
}
