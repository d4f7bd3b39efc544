/*
 * Drops the current picks and opens ImageFileActivity for a result with request code 1003, passing
 * jsData along as "js".
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;

/**
 * 点击图片分组事件
 *
 *
 */
class OpenImageFileClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    public OpenImageFileClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only pictures in selectedImages are taken out of the shared load queue, so other queued
        // entries stay. The list is cleared only after the loop has walked all of it.
        for (AlbumImage image : AlbumActivity.selectedImages) {
            FileBitmapLoader.loadQueue.remove(image);
        }
        AlbumActivity.selectedImages.clear();
        Intent showfile_intent = new Intent();
        showfile_intent.setClass(activity, ImageFileActivity.class);
        showfile_intent.putExtra("js", activity.jsData);
        activity.startActivityForResult(showfile_intent, 1003);
        activity.overridePendingTransition(R.anim.close_in,
                R.anim.close_out);

    }
}
