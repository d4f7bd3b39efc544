/*
 * Closes GameOverActivity with result code 1, set before finish so that the caller receives that
 * code.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    CloseClickListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(1);
        activity.finish();
    }

    final GameOverActivity activity;
}
