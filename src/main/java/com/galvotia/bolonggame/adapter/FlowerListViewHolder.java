/*
 * Keeps the views of one flower-sender row so FlowerListAdapter looks them up once on inflation
 * and reuses them when the row is recycled.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class FlowerListViewHolder {
    CircleImageView avatar;
    TextView nickNameText;
    ImageView genderIcon;
    TextView ageText;
    TextView levelText;
    TextView signatureText;
    TextView sendTimeText;
    TextView flowerCountText;
    final FlowerListAdapter adapter;

    FlowerListViewHolder(final FlowerListAdapter adapter) {
         this.adapter = adapter;
    }
}
