/*
 * Closes the game-data screen on click and plays the close animation in place of the default
 * transition.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.view.View;

class GameDataCloseListener implements View.OnClickListener {
    final GameDataActivity activity;

    GameDataCloseListener(GameDataActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
    }
}
