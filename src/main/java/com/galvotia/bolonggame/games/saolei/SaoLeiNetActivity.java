package com.galvotia.bolonggame.games.saolei;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.games.PkGame;

/**
 * Minesweeper in a PK room: cleared within the room's time limit it scores the seconds taken
 * (fewer is better); a mine or the end of the time scores nothing.
 */
public class SaoLeiNetActivity extends SaoLeiActivity {
    PkGame pk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result = pk = new PkGame(this, null, (TextView) findViewById(R.id.saolei_best));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = super.onTouch(v, event);
        if (field.getState() == MineField.LOST) {
            pk.end(null);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        pk.end(null);
        super.onDestroy();
    }
}
