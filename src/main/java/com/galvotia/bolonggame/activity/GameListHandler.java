package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

import org.json.JSONException;

/** Message 0 carries the reply of the category's games, which the list shows. */
class GameListHandler extends MyHandler {
    final NetGameMoreActivity activity;

    GameListHandler(NetGameMoreActivity activity, Activity activityRef) {
        super(activityRef);
        this.activity = activity;
    }

    @Override
    protected void handleMessage(Message msg, Activity ref) {
        if (msg.what == 0) {
            try {
                activity.parseGames((String) msg.obj);
            } catch (JSONException e) {
            }
        }
    }
}
