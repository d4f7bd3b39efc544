package com.galvotia.bolonggame.activity;

import android.view.View;

/** The web game's back button: the same as the back key. */
class TitleBackClickListener implements View.OnClickListener {
    final NetGameActivity activity;

    TitleBackClickListener(NetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
