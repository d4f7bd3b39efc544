/*
 * Opens AlbumActivity with a slide transition and closes the popup. Unlike
 * LocalAlbumClickListener, it uses startActivity, so no result is delivered back to the photo
 * wall.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;

class OpenAlbumClickListener implements android.view.View.OnClickListener {
    final PhotoWallActivity activity;

    OpenAlbumClickListener(PhotoWallActivity activity1) {
        this.activity = activity1;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
