/*
 * Cancels login: it sets result code 404 for the caller, finishes the activity and plays a
 * slide-down exit with no enter animation.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.R;

class LoginCancelListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(404);
        activity.finish();
        activity.overridePendingTransition(R.anim.noanim,
                R.anim.slide_bottom_out);
    }
}
