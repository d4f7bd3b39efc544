package com.galvotia.bolonggame.activity;

import android.view.View;

/** The title bar's back button of the first reset-password step. */
class TitleBackListener implements View.OnClickListener {
    final FindPwd1Activity activity;

    TitleBackListener(FindPwd1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
