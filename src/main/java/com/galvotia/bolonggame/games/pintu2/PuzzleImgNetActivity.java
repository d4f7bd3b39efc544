package com.galvotia.bolonggame.games.pintu2;

import android.os.Bundle;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.games.PkGame;

/**
 * The picture puzzle in a PK room: solved within the room's time limit it scores moves plus
 * seconds (fewer is better); unsolved it scores nothing.
 */
public class PuzzleImgNetActivity extends PuzzleImgActivity {
    PkGame pk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result = pk = new PkGame(this, null, (TextView) findViewById(R.id.puzzle_best));
    }

    @Override
    protected void onDestroy() {
        pk.end(null);
        super.onDestroy();
    }
}
