/*
 * Click handler that starts login by calling LoginActivity.login, with no checks of its own.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.login();
    }
}
