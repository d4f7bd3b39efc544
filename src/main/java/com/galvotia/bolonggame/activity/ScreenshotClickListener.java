package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import java.io.File;

/** Opens the screenshot of the share dialog full size. */
class ScreenshotClickListener implements View.OnClickListener {
    final NetGameActivity activity;
    final File file;

    ScreenshotClickListener(NetGameActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.galvotia.bolonggame.ACTION_IMGPAGE");
        intent.putExtra("position", "0");
        intent.putExtra("url", "");
        intent.putExtra("path", file.getPath());
        activity.startActivity(intent);
    }
}
