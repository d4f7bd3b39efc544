/*
 * Forwards the data extra of its broadcast to GameHallActivity.handleRoomsResponse, but drops it
 * while MyApp.inGame is set, so the hall list is not updated during a game.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.app.MyApp;

class GameHallStringReceiver extends BroadcastReceiver {
    final GameHallActivity activity;

    GameHallStringReceiver(GameHallActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!MyApp.inGame) {
            activity.handleRoomsResponse(intent.getStringExtra("data"));
        }
    }
}
