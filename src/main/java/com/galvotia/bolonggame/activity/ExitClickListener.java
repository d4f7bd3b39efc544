/*
 * Closes GameOverActivity's popup and stops its layout animation. It then starts the screenshot
 * share and afterwards applies the album enter and exit transitions to the activity.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    ExitClickListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.animatedLayout.clearAnimation();
        activity.shareScreenshot();
        activity.overridePendingTransition(R.anim.album_in, R.anim.album_out);
    }

    final GameOverActivity activity;
}
