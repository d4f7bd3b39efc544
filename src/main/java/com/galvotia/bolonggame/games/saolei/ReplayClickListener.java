package com.galvotia.bolonggame.games.saolei;

import android.app.Dialog;
import android.view.View;

/** The play button of the lost-game dialog: closes it and starts a new field. */
class ReplayClickListener implements View.OnClickListener {
    final SaoLeiActivity activity;
    final Dialog dialog;

    ReplayClickListener(SaoLeiActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.restart();
    }
}
