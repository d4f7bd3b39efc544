/*
 * Caches the views of one trends row, from author details and content to the image grid, counts
 * and clickable icons. This lets TrendsAdapter look them up only when the row is first inflated.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.view.MGridView;

class TrendsViewHolder {

    CircleImageView avatar;
    ImageView genderIcon;
    TextView nickname;
    final TrendsAdapter owner;

    TextView age;
    TextView level;
    TextView time;
    TextView content;
    MGridView imageGrid;
    TextView goodCount;
    TextView commentCount;
    ImageView praiseIcon;
    ImageView commentIcon;
    LinearLayout commentArea;

    TrendsViewHolder(TrendsAdapter trendsAdapter) {
        owner = trendsAdapter;
    }
}
