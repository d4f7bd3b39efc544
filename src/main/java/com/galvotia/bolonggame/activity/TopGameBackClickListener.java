package com.galvotia.bolonggame.activity;

import android.view.View;

/** The back arrow of the game rank. */
class TopGameBackClickListener implements View.OnClickListener {
    final TopGameActivity activity;

    TopGameBackClickListener(TopGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
