package com.galvotia.bolonggame.activity;

import android.view.View;

/** A long press in the web game is taken, so no text selection or menu breaks into the game. */
class WebLongClickListener implements View.OnLongClickListener {
    final NetGameActivity activity;

    WebLongClickListener(NetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
