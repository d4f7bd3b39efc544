package com.galvotia.bolonggame.adapter;

import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

/**
 * Caches the views of one SessionAdapter row, stored as its tag.
 */
class SessionItemHolder {
    final SessionAdapter owner;
    CircleImageView avatar;
    TextView nickName;
    TextView addFriendTag;
    TextView content;
    TextView time;
    TextView unreadCount;
    TextView inviteTag;

    SessionItemHolder(SessionAdapter sessionadapter) {
        super();
        owner = sessionadapter;
    }
}
