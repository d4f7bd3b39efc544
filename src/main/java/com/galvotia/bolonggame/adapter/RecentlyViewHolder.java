/*
 * Holds the views of one recent-activity row: the emoji text, the day and month labels, and the
 * topic image and its container. RecentlyAdapter fills them when it inflates the row.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.EmojiconTextView;

class RecentlyViewHolder {

    EmojiconTextView contentView;
    TextView dayView;
    TextView monthView;
    ImageView imageView;
    LinearLayout imageContainer;
    final RecentlyAdapter owner;

    RecentlyViewHolder(RecentlyAdapter recentlyAdapter) {
        owner = recentlyAdapter;
    }
}
