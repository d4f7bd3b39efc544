package com.galvotia.bolonggame.games.game2048;

import android.os.Bundle;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.games.PkGame;

/**
 * 2048 in a PK room: the single game against the room's time limit; its score goes to the room.
 */
public class TwozerofoureightNetActivity extends TwozerofoureightActivity implements PkGame.Score {
    PkGame pk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result = pk = new PkGame(this, this, (TextView) findViewById(R.id.g2048_best));
    }

    @Override
    public String score() {
        return String.valueOf(board.getScore());
    }

    @Override
    protected void onDestroy() {
        pk.end(null);
        super.onDestroy();
    }
}
