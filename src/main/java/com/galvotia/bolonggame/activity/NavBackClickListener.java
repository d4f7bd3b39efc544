package com.galvotia.bolonggame.activity;

import android.view.View;

/** The title bar's back button of the category's games. */
class NavBackClickListener implements View.OnClickListener {
    final NetGameMoreActivity activity;

    NavBackClickListener(NetGameMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
