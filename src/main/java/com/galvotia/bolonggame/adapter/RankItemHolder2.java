/*
 * Caches the views of one rank row (background, rank number, avatar, name, level, score), plus a
 * reference to its RankAdapter.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class RankItemHolder2 {
    LinearLayout rowBackground;
    TextView rankNumber;
    CircleImageView avatar;
    TextView userName;
    TextView level;
    TextView score;
    final RankAdapter adapter;

    RankItemHolder2(RankAdapter adapter) {
        this.adapter = adapter;
    }
}
