/*
 * Same viewer launch as ViewOriginalClickListener, but for a grid that begins with an add cell, so
 * the tapped cell is one ahead of its photo.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PhotoWall;

import java.util.Iterator;

import org.json.JSONArray;

class ViewOriginalPrevClickListener implements android.view.View.OnClickListener {
    final int position;
    final PhotoItemClickListener listener;

    ViewOriginalPrevClickListener(PhotoItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public void onClick(View view) {
        JSONArray imageUrls = new JSONArray();
        PhotoWall photo;
        // The URL array still holds all photos in the same order as activity.photos, so the
        // shifted index lines up with it.
        for (Iterator iterator = listener.activity.photos.iterator(); iterator.hasNext(); imageUrls.put(photo.getImage_url()))
            photo = (PhotoWall) iterator.next();

        Intent intent = new Intent(listener.activity, ImgPageActivity.class);
        // Example: tapping grid cell 3 opens the viewer at position 2, the third photo; cell 0
        // never reaches here.
        intent.putExtra("position", String.valueOf(position - 1));
        intent.putExtra("url", imageUrls.toString());
        listener.activity.startActivity(intent);
        listener.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        listener.activity.popupWindow.dismiss();
        listener.activity.popupLayout.clearAnimation();
    }
}
