package com.galvotia.bolonggame.activity;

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
        // overridePendingTransition only affects a transition already requested, so it must stay
        // after shareScreenshot.
        activity.overridePendingTransition(2131034177, 2131034179);
    }

    final GameOverActivity activity;
}
