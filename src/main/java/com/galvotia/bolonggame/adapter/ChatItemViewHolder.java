/*
 * Holds the views of one chat row. ChatAdapter.getView finds them once and stores the holder as
 * the row's tag, so a recycled row skips the lookups. The left views show incoming messages with
 * the sender's name, the right views show outgoing ones, and timeText serves both.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class ChatItemViewHolder {
    final ChatAdapter adapter;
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

    ChatItemViewHolder(ChatAdapter chatadapter) {
        super();
        adapter = chatadapter;
    }
}
