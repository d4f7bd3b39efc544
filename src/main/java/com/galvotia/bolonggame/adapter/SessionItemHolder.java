/*
 * Holds the views of one SessionAdapter row: avatar, nickname, content, time and unread count,
 * plus tags shown for friend requests and invitations.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class SessionItemHolder {
    final SessionAdapter owner;
    CircleImageView avatar; // 头像
    TextView nickName; // 昵称
    TextView addFriendTag; // 好友验证请求时显示
    TextView content; // 内容
    TextView time; // 时间
    TextView unreadCount; // 未读
    TextView inviteTag;// 邀请的标志

    SessionItemHolder(SessionAdapter sessionadapter) {
        super();
        owner = sessionadapter;
    }
}
