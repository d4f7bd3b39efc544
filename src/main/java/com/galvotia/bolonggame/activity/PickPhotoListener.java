package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** Picks the avatar from the album (request 1001, then cropped). */
class PickPhotoListener implements View.OnClickListener {
    final RegisterFinish activity;

    PickPhotoListener(RegisterFinish activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 1001);
    }
}
