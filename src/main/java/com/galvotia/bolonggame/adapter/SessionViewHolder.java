/*
 * Caches the avatar, nick name, content, time, unread count and two tag views of a single session
 * row, along with its SessionAdapter2.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class SessionViewHolder {
	CircleImageView avatar; // 头像
	TextView nickName; // 昵称
	TextView content; // 内容
	TextView time; // 时间
	TextView unreadCount; // 未读
	TextView addFriendTag; // 好友验证请求时显示
	TextView inviteTag;// 邀请的标志
	final SessionAdapter2 adapter;

	SessionViewHolder(SessionAdapter2 adapter) {
		this.adapter = adapter;
	}
}
