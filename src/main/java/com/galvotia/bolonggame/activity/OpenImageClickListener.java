/*
 * Opens ImgPageActivity for a local file. The extras give position "0", an empty url and the
 * file's path, all as strings, so the viewer receives this file's path with no url.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import java.io.File;

class OpenImageClickListener implements View.OnClickListener {
    OpenImageClickListener(GameOverActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ImgPageActivity.class);
        intent.putExtra("position", "0");
        intent.putExtra("url", "");
        intent.putExtra("path", file.getPath());
        activity.startActivity(intent);
    }

    final GameOverActivity activity;
    final File file;
}
