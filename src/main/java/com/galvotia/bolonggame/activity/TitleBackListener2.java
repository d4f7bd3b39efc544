package com.galvotia.bolonggame.activity;

import android.view.View;

/** The title bar's back button of the second reset-password step. */
class TitleBackListener2 implements View.OnClickListener {
    final FindPwd2Activity activity;

    TitleBackListener2(FindPwd2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
