package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.R;

/** The title's back button closes the games screen as the back key does. */
class MyGameBackClickListener implements View.OnClickListener {
    final MyGameActivity activity;

    MyGameBackClickListener(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
