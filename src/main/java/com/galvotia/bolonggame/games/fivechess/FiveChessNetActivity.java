package com.galvotia.bolonggame.games.fivechess;

import android.os.Bundle;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.games.PkGame;

/**
 * Gomoku in a PK room: the single game against the room's time limit; its score goes to the room.
 * When the time is up the moves held out count.
 */
public class FiveChessNetActivity extends FiveChessActivity implements PkGame.Score {
    PkGame pk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result = pk = new PkGame(this, this, (TextView) findViewById(R.id.chess_best));
    }

    @Override
    public String score() {
        return String.valueOf((rule.getMoves() + 1) / 2);
    }

    @Override
    protected void onDestroy() {
        pk.end(null);
        super.onDestroy();
    }
}
