/*
 * Opens an image pager from a grid cell. On click it gathers every image URL of the owning
 * ImageGridAdapter2 into a JSON array, in adapter order. It then starts the pager action with the
 * tapped position.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.LogUtil;

import org.json.JSONArray;

class ImagePageClickListener implements View.OnClickListener {
    final ImageGridAdapter2 owner;
    final int position;

    ImagePageClickListener(ImageGridAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JSONArray jsonArray = new JSONArray();
        for (Topic.DataEntity.ImageUrl imageUrl : owner.images) {
            jsonArray.put(imageUrl.getImage());
        }
        Intent intent = new Intent("com.galvotia.bolonggame.ACTION_IMGPAGE");
        LogUtil.log("位置1" + position);

        // Both extras are strings: with three images and a tap on the second, position is "1" and
        // url holds a JSON array of the three image URLs.
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("url", jsonArray.toString());
        owner.activity.startActivity(intent);
        // Called right after startActivity so the custom enter and exit animations apply to that
        // launch.
        owner.activity.overridePendingTransition(R.anim.image_page_in, R.anim.image_page_out);
    }
}
