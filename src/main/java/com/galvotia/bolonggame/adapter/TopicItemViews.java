/*
 * Holds the view references for one topic row, together with the TopicAdapter passed to its
 * constructor.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.view.MGridView;

class TopicItemViews {
    LinearLayout container;
    ImageView sexIcon;
    CircleImageView avatarImage;
    TextView levelText;
    TextView contentText;
    TextView nickNameText;
    TextView goodCountText;
    TextView commentCountText;
    MGridView imageGrid;
    TextView timeText;
    TextView deleteButton;
    TextView addressText;

    /**
     * Set once at construction and never reassigned.
     */
    final TopicAdapter owner;

    TopicItemViews(TopicAdapter topicAdapter) {
        super();
        owner = topicAdapter;
    }
}
