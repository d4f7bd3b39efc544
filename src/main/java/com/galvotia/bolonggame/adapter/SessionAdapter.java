package com.galvotia.bolonggame.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.ConstactActivity;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.utils.DeviceInfoLoader;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.util.List;

/**
 * Session list covering chats, friend requests and game invites, each with its latest content,
 * time and unread badge.
 */
public class SessionAdapter extends BaseAdapter {

  ConstactActivity activity;
  private List<Session> sessions;

  public SessionAdapter(ConstactActivity activity, List<Session> sessions) {
    this.activity = activity;
    this.sessions = sessions;
  }

  @Override
  public int getCount() {
    // A null or empty list yields 0 rows.
    return sessions == null ? 0
        : sessions.size() > 0 ? sessions.size()
            : 0;
  }

  @Override
  public Object getItem(int position) {
    return sessions == null ? 0
        : sessions.size() > 0 ? sessions.get(position) : 0;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SessionItemHolder holder;
    if (convertView == null) {
      convertView = View.inflate(activity, R.layout.session_item_layout, null);
      holder = new SessionItemHolder(this);

      holder.avatar = (CircleImageView) convertView.findViewById(R.id.session_item_avatar);
      holder.nickName = (TextView) convertView.findViewById(R.id.session_item_nickname);
      holder.addFriendTag = (TextView) convertView.findViewById(R.id.session_item_add_tag);
      holder.content = (TextView) convertView.findViewById(R.id.session_item_content);
      holder.time = (TextView) convertView.findViewById(R.id.session_item_time);
      holder.unreadCount = (TextView) convertView.findViewById(R.id.session_unread_count);
      holder.inviteTag = (TextView) convertView.findViewById(R.id.session_item_invite_tag);

      convertView.setTag(holder);
    } else {
      holder = (SessionItemHolder) convertView.getTag();
    }
    Session session = sessions.get(position);
    holder.nickName.setText(session.getNickName());
    holder.content.setText(session.getContent());
    // Non-invite rows show content, time and an unread badge. Invite rows show only the invite
    // tag, which sends the join request.
    if (!session.getType().equals("msg_type_invite")) {
      // Content with the emoji marker is summarised as "[表情]". Other content goes through emoji
      // rendering, with null treated as "".
      if (session.getContent().contains("[^%*/huba")) {

        holder.content.setText("[表情]");
      } else {
        holder.content.setText(DeviceInfoLoader
            .setEmojiText(activity, holder.content,
                session.getContent() == null ? "" : session.getContent()));
      }
      String username = PrefUtils.getString(activity, "username");
      String from = session.getFrom();
      // Unread messages are counted per sender and own username; e.g. 3 shows "3". INVISIBLE at
      // zero keeps the badge's layout space.
      int unreadCount = MainActivity.instance.getChatDb().getMsgColumn(from, username);
      if (unreadCount == 0) {
        holder.unreadCount.setVisibility(View.INVISIBLE);
      } else {
        holder.unreadCount.setVisibility(View.VISIBLE);
        holder.unreadCount.setText(unreadCount + "");
      }
      holder.time.setVisibility(View.VISIBLE);
      holder.inviteTag.setVisibility(View.GONE);

    } else {
      holder.unreadCount.setVisibility(View.GONE);
      holder.time.setVisibility(View.GONE);
      holder.inviteTag.setVisibility(View.VISIBLE);
      // A new listener is set on each bind so it acts on this row's session.
      holder.inviteTag.setOnClickListener(new InviteClickListener3(this, session, session));
    }
    // These types override the content and avatar set above. Friend requests and refusals use the
    // default head image.
    if (session.getType().equals("msg_type_add_friend")) {
      holder.addFriendTag.setVisibility(View.VISIBLE);
      holder.avatar.setImageResource(R.drawable.head);

    } else if (session.getType().equals("msg_type_add_friend_success")) {
      ImageLoaderHelper.getInstance(activity)
          .displayImage(session.getIcon(), holder.avatar, ImageLoaderHelper.defaultOptions());
    } else if (session.getType().equals("msg_type_add_friend_disagree")) {
      holder.content.setText("已拒绝");
      holder.avatar.setImageResource(R.drawable.head);
    } else if (session.getType().equals("msg_type_invite")) {
      holder.content.setText(session.getNickName() + "邀请你一起玩" + session.getGame_name());
      ImageLoaderHelper.getInstance(activity)
          .displayImage(session.getIcon(), holder.avatar, ImageLoaderHelper.defaultOptions());
    } else if (session.getType().equals("1")) {
      // Type "1" is a picture message, summarised as "[图片]".
      holder.content.setText("[图片]");
      ImageLoaderHelper.getInstance(activity)
          .displayImage(session.getIcon(), holder.avatar, ImageLoaderHelper.defaultOptions());
    } else {
      holder.addFriendTag.setVisibility(View.GONE);

      ImageLoaderHelper.getInstance(activity)
          .displayImage(session.getIcon(), holder.avatar, ImageLoaderHelper.defaultOptions());
    }
    holder.time.setText(session.getTime());
    return convertView;
  }

}
