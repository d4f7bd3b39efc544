/*
 * Forwards a broadcast's "data" extra to the activity's room-response handler, but drops it while
 * MyApp.inGame is set, so room updates are ignored during a game.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.app.MyApp;

class DataForwardReceiver extends BroadcastReceiver {
    final MainActivity activity;

    DataForwardReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if (!MyApp.inGame) {
            String responseText = intent.getStringExtra("data");
            this.activity.handleRoomResponse(responseText);
        }
    }
}
