/*
 * Opens GalleryActivity to preview the chosen pictures, but only when FileBitmapLoader.loadQueue
 * holds at least one. The activity's jsData is forwarded under "js", and position is passed as the
 * string "1".
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.utils.FileBitmapLoader;

/**
 * 点大图片列表事件
 *
 *
 */
class OpenGalleryClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    public OpenGalleryClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FileBitmapLoader.loadQueue.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("position", "1");
            intent.setClass(activity, GalleryActivity.class);
            intent.putExtra("js", activity.jsData);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.back_enter,
                    R.anim.back_exit);
        }
    }
}
