/*
 * Shows up to six friend avatars. Each row loads the friend's portrait through the shared image
 * loader and attaches a click listener that carries the row's position. That listener later reads
 * the same friends list through its owner to open that person's space, so the list must keep the
 * same order while clicks can arrive.
 */
package com.galvotia.bolonggame.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.ConstellationActivity;
import com.galvotia.bolonggame.model.ConstellationHeadData;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

public class ConstellationFriendAdapter extends BaseAdapter {
    ConstellationActivity activity;
    List<ConstellationHeadData.DataBean.QuickMatchConstellationFriendListBean> friends;

    public ConstellationFriendAdapter(ConstellationActivity activity, List<ConstellationHeadData.DataBean.QuickMatchConstellationFriendListBean> friends) {
        this.activity = activity;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        // Caps the visible items at six: with 10 friends this returns 6, and with 4 friends it
        // returns 4.
        return (friends.size() <= 6) ? friends.size() : 6;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        // A new row gets a holder with its avatar view, and a recycled row takes the holder back
        // from its tag.
        if (convertView == null) {
            holder = new FriendViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.friend_list, parent, false);
            holder.avatarView = (CircleImageView) (convertView.findViewById(R.id.friend_image));
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        // The portrait is set on every bind, including reused rows, so a recycled avatar is
        // replaced with this position's image.
        ImageLoaderHelper.getInstance(activity).displayImage(friends.get(position).getPortrait(), holder.avatarView, ImageLoaderHelper.getDisplayOptions());

        // A fresh listener is attached on each bind and replaces the one from the row's previous
        // position, so a click acts on the friend now shown.
        holder.avatarView.setOnClickListener(new FriendClickListener(this, position));

        return convertView;
    }

}
