package com.galvotia.bolonggame.activity;

import android.view.View;

/** The title bar's back button of the agreement page. */
class AgreementBackClickListener implements View.OnClickListener {
    final AgreementActivity activity;

    AgreementBackClickListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
