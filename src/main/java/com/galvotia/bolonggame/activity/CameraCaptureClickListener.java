/*
 * Launches the system camera to take a profile photo saved in a HuBaCache folder on external
 * storage, after first closing the photo popup menu.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {
	final EditPersonalDataActivity activity;
	CameraCaptureClickListener(final EditPersonalDataActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
		activity.photoMenu.clearAnimation();
		File cacheDir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "HuBaCache");
		// mkdirs creates the folder and any missing parents, so the camera has a folder to write
		// the file into.
		if (!cacheDir.exists())
			cacheDir.mkdirs();
		File photoFile = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "HuBaCache", activity.photoFileName);
		// The Uri is kept on the activity so the result for request code 1002 can locate the
		// captured file; it must be set before the camera starts.
		activity.photoUri = Uri.fromFile(photoFile);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// "output" is the standard camera extra naming where to write the full-size image.
		intent.putExtra("output", activity.photoUri);
		activity.startActivityForResult(intent, 1002);	}

}
