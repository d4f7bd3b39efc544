/*
 * Opens ImgPageActivity on the full photo wall, passing every photo's image URL and the tapped
 * position so the viewer can page through all the images.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PhotoWall;

import java.util.Iterator;

import org.json.JSONArray;

class ViewOriginalClickListener implements android.view.View.OnClickListener {
    final int position;
    final PhotoItemClickListener listener;

    ViewOriginalClickListener(PhotoItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public void onClick(View view) {
        JSONArray imageUrls = new JSONArray();
        PhotoWall photo;
        // The put sits in the loop's update clause, so it runs after each next() assignment and
        // adds every photo exactly once, in list order.
        for (Iterator iterator = listener.activity.photos.iterator(); iterator.hasNext(); imageUrls.put(photo.getImage_url()))
            photo = (PhotoWall) iterator.next();

        Intent intent = new Intent(listener.activity, ImgPageActivity.class);
        // Position is passed as a string; on a full wall the grid index already equals the list
        // index, so tapping cell 2 sends "2".
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("url", imageUrls.toString());
        listener.activity.startActivity(intent);
        listener.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        listener.activity.popupWindow.dismiss();
        listener.activity.popupLayout.clearAnimation();
    }
}
