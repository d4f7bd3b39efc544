/*
 * Opens InviteDialogActivity with the broadcast's "data" extra passed through unchanged, but only
 * while neither MyApp.toggled nor MyApp.inGame is set; otherwise the invite is dropped.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.app.MyApp;

class InviteDialogReceiver extends BroadcastReceiver {
    final MainActivity activity;

    InviteDialogReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!(MyApp.toggled || MyApp.inGame)) {
            Intent i = new Intent(this.activity.self, InviteDialogActivity.class);
            i.putExtra("data", intent.getStringExtra("data"));
            this.activity.startActivity(i);
        }
    }
}
