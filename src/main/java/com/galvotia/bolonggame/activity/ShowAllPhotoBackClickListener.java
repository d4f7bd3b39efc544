package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.view.View;

/** Back to the folder list, with the extras this folder was opened with. */
class ShowAllPhotoBackClickListener implements View.OnClickListener {
    final ShowAllPhotoActivity activity;
    final Intent intent;

    ShowAllPhotoBackClickListener(ShowAllPhotoActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        intent.setClass(activity, ImageFileActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
    }
}
