/*
 * Delete action for the photo-wall popup when the tapped grid index equals the photo's index in
 * activity.photos: it deletes that photo by id, then closes the popup.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PhotoWall;

class DeletePhotoClickListener implements android.view.View.OnClickListener {
    final int position;
    final PhotoItemClickListener listener;

    DeletePhotoClickListener(PhotoItemClickListener listener, int i) {
        this.listener = listener;
        position = i;
    }

    public void onClick(View view) {
        // The index is used as-is, which matches the full-wall case in PhotoItemClickListener,
        // where no add cell comes before the photos.
        listener.activity.deletePhotos(((PhotoWall) listener.activity.photos.get(position)).getId());
        listener.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        listener.activity.popupWindow.dismiss();
        listener.activity.popupLayout.clearAnimation();
    }
}
