package com.galvotia.bolonggame.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.DeviceInfoLoader;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

/**
 * Session list adapter. The session list may be null or empty, in which case no rows are shown.
 */
public class SessionAdapter2 extends BaseAdapter {

    private List<Session> sessions;
    private MainActivity activity;

    public SessionAdapter2(MainActivity activity, List<Session> sessions) {
        this.activity = activity;
        this.sessions = sessions;

    }

    @Override
    public int getCount() {
        // A null or empty list both give 0 rows.
        return sessions != null && sessions.size() > 0 ? sessions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return sessions != null && sessions.size() > 0 ? sessions.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are reused: a new holder is built only when a row is inflated, and is read back
        // from the tag otherwise.
        SessionViewHolder holder = null;
        if (null == convertView) {
            convertView = View.inflate(activity, R.layout.layout_session_item, null);
            holder = new SessionViewHolder(this);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.im_avatar);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.addFriendTag = (TextView) convertView.findViewById(R.id.add_friend_tag);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.unreadCount = (TextView) convertView.findViewById(R.id.tv_unread_count);
            holder.inviteTag = (TextView) convertView.findViewById(R.id.invite_tag);

            convertView.setTag(holder);
        } else {
            holder = (SessionViewHolder) convertView.getTag();
        }

        // Each row is fully rebound here, because a reused row still shows whatever the previous
        // session set on it.
        Session session = sessions.get(position);
        LogUtil.log("==nick=" + session.getNickName());
        holder.nickName.setText(session.getNickName());
        holder.content.setText(session.getContent());

        // The session type must not be null, since equals is called on it. Invite rows hide the
        // unread count and the time and show the invite tag instead.
        if (!session.getType().equals("msg_type_invite")) {

            if (session.getContent() != null && session.getContent().contains("[^%*/huba")) {
                holder.content.setText("[表情]");
            } else {
                // Null content is formatted as an empty string.
                holder.content.setText(DeviceInfoLoader.formatText(activity, holder.content, (session.getContent() == null) ? "" : session.getContent()));
            }
            String myUserName = PrefUtils.getString(activity, "username");
            String from = session.getFrom();
            // The unread count is read from the chat database on every bind, so
            // MainActivity.instance must already be set. The count is per sender for the stored
            // username.
            int unreadCount = MainActivity.instance.getChatDb().getMsgColumn(from, myUserName);
            // A count of 0 uses INVISIBLE rather than GONE, so the row layout keeps its space.
            if (unreadCount == 0) {
                holder.unreadCount.setVisibility(View.INVISIBLE);

            } else {
                holder.unreadCount.setVisibility(View.VISIBLE);
                holder.unreadCount.setText(unreadCount + "");
            }
            holder.time.setVisibility(View.VISIBLE);
            holder.inviteTag.setVisibility(View.GONE);
            holder.inviteTag.setFocusable(false);
        } else {
            holder.unreadCount.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.inviteTag.setVisibility(View.VISIBLE);
        }

        if (session.getType().equals("msg_type_add_friend")) {
            holder.addFriendTag.setVisibility(View.VISIBLE);
            holder.avatar.setImageResource(R.mipmap.ic_default_avatar);
        } else if (session.getType().equals("msg_type_add_friend_success")) {
            ImageLoaderHelper.getImageLoader(activity).displayImage(
                    session.getIcon(), holder.avatar,
                    ImageLoaderHelper.getDefaultOptions());
        } else if (session.getType().equals("msg_type_add_friend_disagree")) {
            holder.content.setText("已拒绝");
            holder.avatar.setImageResource(R.mipmap.ic_default_avatar);
        } else if (session.getType().equals("msg_type_invite")) {
            // The nick name comes before the invite text. For example, nick name "A" and game "B"
            // display as "A邀请你一起玩B".
            String content = "邀请你一起玩" + session.getGame_name();
            String nickName = session.getNickName();
            nickName = nickName + content;
            holder.content.setText(nickName);
            ImageLoaderHelper.getImageLoader(activity).displayImage(
                    session.getIcon(), holder.avatar,
                    ImageLoaderHelper.getDefaultOptions());
        } else if (session.getType().equals("1")) {
            holder.content.setText("[图片]");
            ImageLoaderHelper.getImageLoader(activity).displayImage(
                    session.getIcon(), holder.avatar,
                    ImageLoaderHelper.getDefaultOptions());
        } else {
            holder.addFriendTag.setVisibility(View.GONE);
            ImageLoaderHelper.getImageLoader(activity).displayImage(
                    session.getIcon(), holder.avatar,
                    ImageLoaderHelper.getDefaultOptions());
        }

        // The time is always set, even on invite rows where its view is hidden.
        holder.time.setText(session.getTime());

        return convertView;
    }
}
