package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.view.MGridView;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.EmojiconTextView;

/**
 * The views of one CommunityAdapter row, kept as the row's tag.
 */
class CommunityItemHolder {
    final CommunityAdapter adapter;
    TextView levelText, deleteButton, timeText, contentText, addressText, praiseText, nickNameText,
            commentText, shareContentText, gameNameText, gameDescText, joinGameText, ageText;
    ImageView sexIcon, gameImage;
    CircleImageView avatarImage;
    MGridView imageGrid, descriptionGrid;
    LinearLayout normalLayout, topicLayout, ageInfoLayout;
    RelativeLayout specialLayout;
    EmojiconTextView descriptionText;

    CommunityItemHolder(CommunityAdapter adapter) {
        this.adapter = adapter;
    }
}
