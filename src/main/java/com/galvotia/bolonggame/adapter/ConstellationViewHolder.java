/*
 * Holds the views of one topic row for CommunityTopicAdapter so they are looked up once, when the
 * row is inflated, and reused on later binds.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.EmojiconTextView;
import com.galvotia.bolonggame.view.MGridView;

class ConstellationViewHolder {
    ImageView statusIcon;
    TextView dateView;
    ImageView bannerImage;

    LinearLayout footerContainer;

    CircleImageView avatarView;
    TextView titleView;
    TextView labelView;

    TextView badgeView;
    TextView countView;

    /**
     * Tags and images each sit in their own grid view inside the row.
     */
    MGridView tagGrid;
    TextView distanceView;
    TextView contentView;

    MGridView imageGrid;
    LinearLayout topicContainer;

    TextView timeView;
    TextView ageView;
    EmojiconTextView signatureView;

    LinearLayout actionContainer;

    TextView likeCountView;
    TextView commentView;
    TextView shareView;
    TextView replyCountView;

    RelativeLayout imageContainer;

    /**
     * Back-reference to the adapter that created this holder, set only in the constructor.
     */
    final CommunityTopicAdapter owner;

    ConstellationViewHolder(CommunityTopicAdapter owner) {
        this.owner = owner;
    }
}
