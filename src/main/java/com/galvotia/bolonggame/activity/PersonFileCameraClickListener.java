/*
 * Camera choice in the photo menu. It closes the popup and starts the system image-capture intent
 * for a result with request code 1002. Through the "output" extra it passes a file URI for the
 * activity's imagePath, and it also saves that URI in photoUri.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

class PersonFileCameraClickListener implements View.OnClickListener {
    final PersonFileActivity activity;
    PersonFileCameraClickListener(PersonFileActivity a) { this.activity = a; }
    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.popupContent.clearAnimation();
        // The file is the activity's imagePath, so each capture overwrites the last.
        File file = new File(activity.imagePath);
        activity.photoUri = Uri.fromFile(file);
        Intent camIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        camIntent.putExtra("output", activity.photoUri);
        activity.startActivityForResult(camIntent, 1002);
    }
}
