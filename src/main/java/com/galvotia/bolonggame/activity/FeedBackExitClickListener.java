package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

import com.galvotia.bolonggame.R;

/** "狠心离开" in the leave question: closes it and leaves without sending. */
class FeedBackExitClickListener implements View.OnClickListener {
    final FeedBackActivity activity;
    final Dialog dialog;

    FeedBackExitClickListener(FeedBackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
