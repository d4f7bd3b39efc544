package com.galvotia.bolonggame.games.flybird2.main;

import android.os.Bundle;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.games.PkGame;

/**
 * The flying bird in a PK room: the single game against the room's time limit; the pipes passed
 * go to the room.
 */
public class FlyBirdNetActivity extends FlyBirdActivity implements PkGame.Score {
    PkGame pk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result = pk = new PkGame(this, this, (TextView) findViewById(R.id.bird_best));
    }

    @Override
    public String score() {
        return String.valueOf(rule.getPassed());
    }

    @Override
    protected void onDestroy() {
        pk.end(null);
        super.onDestroy();
    }
}
