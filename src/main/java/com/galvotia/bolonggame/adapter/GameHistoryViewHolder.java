/*
 * Caches the text and image views of one game-history row, plus a reference to the
 * GameHistoryAdapter2 that created it.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GameHistoryViewHolder {

    TextView gameName;
    TextView playCount;
    TextView bestScore;
    TextView weekRank;
    TextView monthRank;
    TextView totalRank;
    ImageView icon;
    final GameHistoryAdapter2 adapter;

    GameHistoryViewHolder(GameHistoryAdapter2 adapter) {
        this.adapter = adapter;
    }

}
