package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galvotia.bolonggame.adapter.ToggleCallback;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ResourceUtil;

/**
 * Toggles a folder picture in the shared queue, with the album grid's limits: 9 pictures, one
 * while PersonFileActivity is open, and under 5 with the photo wall's photos.
 */
class ShowAllPhotoSelectListener implements ToggleCallback {
    final ShowAllPhotoActivity activity;

    ShowAllPhotoSelectListener(ShowAllPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(ToggleButton toggle, int position, boolean isCheck, Button checkButton) {
        AlbumImage image = ShowAllPhotoActivity.selectedPhotos.get(position);
        int limit = 9;
        for (Activity a : com.galvotia.bolonggame.utils.ActivityStack2.getActivities()) {
            if ("PersonFileActivity".equals(BaseActivity.getActivityName(a))) {
                limit = 1;
            }
        }
        if (PhotoWallActivity.photoCount != 0) {
            limit = 5 - PhotoWallActivity.photoCount;
        }
        if (isCheck && FileBitmapLoader.loadQueue.size() >= limit) {
            toggle.setChecked(false);
            checkButton.setVisibility(View.GONE);
            Toast.makeText(activity, ResourceUtil.getStringByKey("only_choose_num"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isCheck) {
            checkButton.setVisibility(View.VISIBLE);
            FileBitmapLoader.loadQueue.add(image);
            AlbumActivity.selectedImages.add(image);
        } else {
            checkButton.setVisibility(View.GONE);
            activity.unselectPhoto(image);
            AlbumActivity.selectedImages.remove(image);
        }
        activity.refreshButtons();
    }
}
