/*
 * Opens the image pager activity when a grid cell is clicked. It passes the full-size URL of every
 * image in the adapter as a JSON array string, along with the clicked index, then plays the
 * alpha_still and alpha_out transition.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PersonalTrendsData.DataBean;
import com.galvotia.bolonggame.utils.LogUtil;

import org.json.JSONArray;

class ImageGridClickListener implements View.OnClickListener {

    final ImageGridAdapter5 adapter;
    final int position;
    ImageGridClickListener(ImageGridAdapter5 imageGridAdapter5, int position) {
        adapter = imageGridAdapter5;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        JSONArray urls = new JSONArray();
        // Every image in the list is included, even those beyond the nine cells the grid shows.
        for (DataBean.TopicListBean.ImageBean imageBean : adapter.images) {
            String url = imageBean.getImage();
            urls.put(url);
        }

            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_IMGPAGE");
        LogUtil.print("位置1"+position);
            // The position travels as a String extra, not an int.
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("url", urls.toString());
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.alpha_still, R.anim.alpha_out);

    }
}
