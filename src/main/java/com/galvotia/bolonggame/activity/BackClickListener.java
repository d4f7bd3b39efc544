package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.view.View;

/** A back button: the screen closes as with the back key. */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
