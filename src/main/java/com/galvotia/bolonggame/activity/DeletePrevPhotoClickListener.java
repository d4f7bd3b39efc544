/*
 * Delete action for the popup when the grid starts with an add cell, so each photo sits one slot
 * earlier in activity.photos than its grid cell.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PhotoWall;

class DeletePrevPhotoClickListener implements android.view.View.OnClickListener {
    final int position;
    final PhotoItemClickListener listener;

    DeletePrevPhotoClickListener(PhotoItemClickListener listener, int i) {
        this.listener = listener;
        this.position = i;
    }

    public void onClick(View view) {
        // Example: tapping grid index 3 deletes photos.get(2). Index 0 never reaches here, because
        // PhotoItemClickListener routes it to the camera and album menu.
        listener.activity.deletePhotos(((PhotoWall) listener.activity.photos.get(position - 1)).getId());
        listener.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        listener.activity.popupWindow.dismiss();
        listener.activity.popupLayout.clearAnimation();
    }
}
