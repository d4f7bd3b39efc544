/*
 * Receiver that, for any broadcast it is registered for, makes the main activity re-check its
 * download status.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainRefreshReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainRefreshReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.checkDownloadStatus();
    }
}
