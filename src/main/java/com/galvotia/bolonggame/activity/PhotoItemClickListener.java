/*
 * Reuses one bottom popup for every grid tap by relabelling its two text buttons and attaching
 * fresh click listeners before showing it. On a full wall of five photos every cell holds a photo.
 * Otherwise cell 0 is an add cell and later cells are shifted by one, which the Prev listeners
 * undo.
 */
package com.galvotia.bolonggame.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.galvotia.bolonggame.R;

class PhotoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PhotoWallActivity activity;

    PhotoItemClickListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // With exactly five photos, grid index i is photo i directly, so the unshifted view and
        // delete listeners are used.
        if (activity.photos.size() == 5) {
            activity.takePhotoText.setText("查看原图");
            activity.pickAlbumText.setText("删除");
            activity.takePhotoText.setOnClickListener(new ViewOriginalClickListener(this, i));
            activity.pickAlbumText.setOnClickListener(new DeletePhotoClickListener(this, i));
            // The slide-in animation starts on the layout before the window is shown; every close
            // listener clears it again.
            activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
            activity.popupWindow.showAtLocation(activity.contentView, Gravity.BOTTOM, 0, 0);
        } else if (i == 0) {
            activity.takePhotoText.setText("拍照");
            activity.pickAlbumText.setText("本地相册");
            activity.takePhotoText.setOnClickListener(new TakePhotoClickListener(this));
            activity.pickAlbumText.setOnClickListener(new LocalAlbumClickListener(this));
            activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
            activity.popupWindow.showAtLocation(activity.contentView, Gravity.BOTTOM, 0, 0);
        } else {
            activity.takePhotoText.setText("查看原图");
            activity.pickAlbumText.setText("删除");
            activity.takePhotoText.setOnClickListener(new ViewOriginalPrevClickListener(this, i));
            activity.pickAlbumText.setOnClickListener(new DeletePrevPhotoClickListener(this, i));
            activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
            activity.popupWindow.showAtLocation(activity.contentView, Gravity.BOTTOM, 0, 0);
        }
    }
}
