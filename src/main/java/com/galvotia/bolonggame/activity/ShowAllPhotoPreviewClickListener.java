package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.utils.FileBitmapLoader;

/** Previews the queued pictures; the preview's back returns to this folder (position "2"). */
class ShowAllPhotoPreviewClickListener implements View.OnClickListener {
    final ShowAllPhotoActivity activity;

    ShowAllPhotoPreviewClickListener(ShowAllPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FileBitmapLoader.loadQueue.size() > 0) {
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("position", "2");
            intent.putExtra("js", activity.jsCallback);
            intent.putExtra("folderName", activity.intent.getStringExtra("folderName"));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }
    }
}
