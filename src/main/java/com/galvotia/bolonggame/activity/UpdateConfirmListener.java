package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

/**
 * Starts the download of the new APK into /download/.
 */
class UpdateConfirmListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Dialog dialog;
    private final String url;

    UpdateConfirmListener(MainActivity activity, Dialog dialog, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.apkFileName = Uri.parse(url).getLastPathSegment();
        activity.downloadApk(url);
    }
}
