/*
 * Keeps the seven views of one community comment row in one object, together with the adapter that
 * binds them.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommunityViewHolder {

    ImageView recordIcon;
    ImageView commentIcon;
    TextView commentName;
    TextView commentContent;
    TextView commentTime;
    ImageView topicImage;
    TextView topicContent;
    final CommunityAdapter2 owner;

    CommunityViewHolder(CommunityAdapter2 owner) {
        this.owner = owner;
    }
}
