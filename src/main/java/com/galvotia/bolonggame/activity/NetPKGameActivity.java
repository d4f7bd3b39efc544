package com.galvotia.bolonggame.activity;

import android.os.Bundle;

import com.galvotia.bolonggame.games.PkGame;

/**
 * A web game played in a PK room: the game's score (its JS bridge) goes to the room instead of
 * the single-game list; the room's time limit ends it without a score. The room keeps receiving
 * the socket replies meanwhile.
 */
public class NetPKGameActivity extends NetGameActivity {
    PkGame pk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pk = new PkGame(this, null, null);
    }

    @Override
    public void submitScore(String score) {
        pk.end(score);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (RoomActivity.instance != null && MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(RoomActivity.instance.socketListener);
        }
    }

    @Override
    protected void onDestroy() {
        pk.end(null);
        super.onDestroy();
    }
}
