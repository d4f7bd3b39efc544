package com.galvotia.bolonggame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one GameListAdapter row.
 */
class ItemViewHolder {
    final GameListAdapter adapter;
    ImageView icon;
    TextView collectText;
    TextView nameText;
    TextView playCountText;
    TextView descText;
    TextView startButton;
    LinearLayout singleGameLayout;
    LinearLayout rankLayout;
    LinearLayout collectLayout;
    ImageView collectIcon;
    LinearLayout pkLayout;
    TextView hiddenLabel;
    View divider;
    LinearLayout extraLayout;

    ItemViewHolder(GameListAdapter adapter) {
        this.adapter = adapter;
    }
}
