package com.galvotia.bolonggame.games.eluosifangkuai.net;

import android.os.Bundle;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.games.PkGame;
import com.galvotia.bolonggame.games.eluosifangkuai.TetrisActivity;
import com.galvotia.bolonggame.games.eluosifangkuai.TetrisPk;

/**
 * Tetris in a PK room: the single game against the room's time limit; its score goes to the room.
 */
public class TetrisNetActivity extends TetrisActivity implements PkGame.Score {
    PkGame pk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pk = new PkGame(this, this, (TextView) findViewById(R.id.tetris_best));
        TetrisPk.attach(this, pk);
    }

    @Override
    public String score() {
        return TetrisPk.score(this);
    }

    @Override
    protected void onDestroy() {
        pk.end(null);
        super.onDestroy();
    }
}
