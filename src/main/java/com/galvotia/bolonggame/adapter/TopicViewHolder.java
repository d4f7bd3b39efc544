/*
 * Holds an avatar, time, level and delete view for one AchievementAdapter row, plus a reference to
 * that adapter.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopicViewHolder {
    final AchievementAdapter adapter;

    ImageView avatarImage;
    TextView timeText;
    TextView levelText;
    TextView deleteText;

    TopicViewHolder(AchievementAdapter adapter) {
        this.adapter = adapter;
    }
}
