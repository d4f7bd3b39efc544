package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/** Takes the avatar with the camera into cameraUri (request 1002, then cropped). */
class TakePhotoListener implements View.OnClickListener {
    final RegisterFinish activity;

    TakePhotoListener(RegisterFinish activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.cameraUri = Uri.fromFile(new File(activity.getExternalCacheDir(), activity.randomKey));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
        activity.startActivityForResult(intent, 1002);
    }
}
