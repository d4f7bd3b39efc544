/*
 * Opens AlbumActivity for a result from the add-cell popup, then closes the popup and clears its
 * animation.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;

class LocalAlbumClickListener implements android.view.View.OnClickListener {
    final PhotoItemClickListener listener;

    LocalAlbumClickListener(PhotoItemClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        Intent intent = new Intent(listener.activity, AlbumActivity.class);
        // The result comes back to the activity under request code 1003, so changing it here means
        // changing wherever that code is matched.
        listener.activity.startActivityForResult(intent, 1003);
        listener.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        listener.activity.popupWindow.dismiss();
        listener.activity.popupLayout.clearAnimation();
    }
}
