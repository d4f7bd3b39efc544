/*
 * Caches the views of one chat_bubble_item row, covering both bubbles' parts plus the time and tip
 * text. ChatMsgAdapter looks them up once per inflated row and reuses them through the view tag.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class ChatViewHolder
{
    final ChatMsgAdapter adapter;
    CircleImageView leftAvatar;
    CircleImageView rightAvatar;
    LinearLayout leftBubble;
    RelativeLayout rightBubble;
    TextView leftText;//发送的文字
    TextView rightText;
    ImageView leftPicture;
    ImageView rightPicture;
    ImageView leftLocation;//发送的地图的图片
    ImageView rightLocation;
    ProgressBar sendProgress; //聊天界面的小菊花
    TextView timeText;//发送的时间
    /**
     * ChatMsgAdapter hides this view on every bind.
     */
    TextView tipText;
    
	ImageView leftEmoji;
	ImageView rightEmoji;
	RelativeLayout rootLayout;
    
    ChatViewHolder(ChatMsgAdapter chatMsgAdapter) {
        super();
        this.adapter = chatMsgAdapter;
    }
}
