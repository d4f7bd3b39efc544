/*
 * Handles a tap on one album folder row. It refills the shared selectedPhotos list with that
 * folder's images and starts the all-photos screen through an implicit action, passing the folder
 * name and the adapter's js value. It then shows the row's indicator. The bucket index fixed at
 * construction must still be a valid index into AlbumActivity.imageBuckets when the tap happens.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.AlbumActivity;
import com.galvotia.bolonggame.activity.ShowAllPhotoActivity;

import java.util.ArrayList;
import java.util.Collections;

class AlbumFolderClickListener implements android.view.View.OnClickListener {

    private int position;
    private Intent intent;
    private ImageView indicator;
    final AlbumFolderAdapter adapter;

    public AlbumFolderClickListener(final AlbumFolderAdapter adapter, int position, final Intent intent, final ImageView indicator) {
        this.adapter = adapter;
        this.position = position;
        this.intent = intent;
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        // The static list is reused when it already exists, so any other holder of that reference
        // sees the new contents. Clearing it first stops an earlier folder's photos from piling
        // up.
        if (ShowAllPhotoActivity.selectedPhotos == null) {
            ShowAllPhotoActivity.selectedPhotos = new ArrayList();
        } else {
            ShowAllPhotoActivity.selectedPhotos.clear();
        }
        ShowAllPhotoActivity.selectedPhotos.addAll(
                AlbumActivity.imageBuckets.get(this.position).imageList);
        // Reversing the list shows the bucket's last image first; e.g. a bucket [a, b, c] is shown
        // as [c, b, a].
        Collections.reverse(ShowAllPhotoActivity.selectedPhotos);
        Intent intent = new Intent();
        intent.putExtra("folderName",AlbumActivity.imageBuckets.get(this.position).bucketName);
        intent.putExtra("js", this.adapter.js);
        intent.setAction("com.galvotia.bolonggame.ACTION_SHOWALLPHOTO");
        // Request code 1003 is how the launching activity recognises this screen's result when it
        // comes back.
        this.adapter.activity.startActivityForResult(intent, 1003);
        this.adapter.activity.overridePendingTransition(R.anim.activity_in,R.anim.activity_no);
        this.indicator.setVisibility(View.VISIBLE);
    }
}
