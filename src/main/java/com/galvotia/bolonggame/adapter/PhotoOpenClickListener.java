package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.activity.ImgPageActivity;
import com.galvotia.bolonggame.activity.PhotoWallActivity;
import com.galvotia.bolonggame.model.PhotoWall;

import org.json.JSONArray;

/** A photo of the row: the photo wall (request 1, which reloads the caller) or the viewer. */
class PhotoOpenClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;
    final int position;

    PhotoOpenClickListener(PhotoWallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.editable) {
            adapter.activity.startActivityForResult(new Intent(adapter.activity, PhotoWallActivity.class), 1);
            return;
        }
        JSONArray urls = new JSONArray();
        for (PhotoWall photo : adapter.photos) {
            urls.put(photo.getImage_url());
        }
        Intent intent = new Intent(adapter.activity, ImgPageActivity.class);
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("url", urls.toString());
        adapter.activity.startActivity(intent);
    }
}
