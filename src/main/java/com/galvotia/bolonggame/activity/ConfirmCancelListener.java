package com.galvotia.bolonggame.activity;

import android.view.View;

/**
 * The second button of the account confirm dialog: posts the account details
 * (ActiveInfoActivity.submitAccountInfo); the reply closes the screen.
 */
class ConfirmCancelListener implements View.OnClickListener {
    final ActiveInfoActivity activity;

    ConfirmCancelListener(ActiveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        activity.submitAccountInfo();
    }
}
