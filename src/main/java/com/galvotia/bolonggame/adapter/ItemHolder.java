/*
 * Holds one FlowerAdapter row's views: an image, a circular avatar, and text views for content,
 * title, date and time, plus the owning adapter.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class ItemHolder
{
    final FlowerAdapter owner;
    ImageView imageView;
    CircleImageView avatarView;
    TextView contentView;
    TextView titleView;
    TextView dateView;
    TextView timeView;
    
    ItemHolder(FlowerAdapter flowerAdapter) {
        super();
        this.owner = flowerAdapter;
    }
}
