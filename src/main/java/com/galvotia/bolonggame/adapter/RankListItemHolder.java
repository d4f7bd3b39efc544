/*
 * Holds the six views of one RankListAdapter row, found once at inflation, plus a reference to the
 * adapter that built it.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class RankListItemHolder {
    LinearLayout rowBackground;
    TextView rankNumber;
    CircleImageView avatar;
    TextView userName;
    TextView level;
    TextView score;
    final RankListAdapter adapter;

    RankListItemHolder(RankListAdapter adapter) {
        this.adapter = adapter;
    }
}
