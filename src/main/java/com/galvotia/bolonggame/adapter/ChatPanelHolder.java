/*
 * Holds the row views used by RoomChatAdapter, with the same fields as ChatItemViewHolder, so a
 * row's views are looked up once and kept with it. The adapter reference is set once at
 * construction.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class ChatPanelHolder {
    final RoomChatAdapter adapter;
    CircleImageView leftAvatar;
    TextView nameText;
    LinearLayout leftBubble;
    TextView leftText;
    ImageView leftEmoji;
    ImageView leftPicture;
    ImageView leftPictureStatus;
    RelativeLayout rightBubble;
    ImageView rightEmoji;
    ImageView rightPicture;
    CircleImageView rightAvatar;
    TextView rightText;
    ImageView rightPictureStatus;
    ProgressBar sendProgress;
    TextView timeText;
    RelativeLayout rootLayout;

    ChatPanelHolder(RoomChatAdapter roomchat) {
        super();
        adapter = roomchat;
    }
}
