/*
 * Click handler on the login screen that opens FindPwd1Activity for a result and slides the new
 * screen in from the right while the login screen slides out left.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;

class FindPwdClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FindPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindPwd1Activity.class);
        // Request code 10001 is what the login activity's result callback receives when the
        // find-password screen returns.
        activity.startActivityForResult(intent, 10001);
        activity.overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_left_out);
    }
}
