/*
 * On each click, runs ActivityUtils.prepare on GameOverActivity, then captures its rootView into a
 * file and passes that file to shareImage. The capture always comes after prepare.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.utils.ActivityUtils;
import com.galvotia.bolonggame.utils.ViewCaptureUtils;

import java.io.File;

class SaveImageClickListener implements View.OnClickListener {
    SaveImageClickListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityUtils.prepare(activity);
        File file = ViewCaptureUtils.captureView(activity, activity, activity.rootView);
        activity.shareImage(file);
    }

    final GameOverActivity activity;
}
