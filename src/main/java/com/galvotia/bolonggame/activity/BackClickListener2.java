package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.view.View;

/** The title bar's back button of the second sign-up step: closes the screen the button is on. */
class BackClickListener2 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ((Activity) v.getContext()).onBackPressed();
    }
}
