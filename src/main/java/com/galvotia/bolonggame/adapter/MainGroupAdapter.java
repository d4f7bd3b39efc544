/*
 * Feeds contact groups to a ListView in MainActivity, one row per group, with a nested MListView
 * of the group's members backed by FriendAdapter. Each getView call inflates a new row and sets
 * the group name. Only for groups with children does it show the container and attach a fresh
 * child adapter. A null group list reads as zero rows.
 */
package com.galvotia.bolonggame.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Group;
import com.galvotia.bolonggame.widget.MListView;

import java.util.List;

public class MainGroupAdapter extends BaseAdapter {

    private List<Group> groups;
    private MainActivity activity;

    public MainGroupAdapter(MainActivity activity, List<Group> groups, char[] chars) {
        this.groups = groups;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups == null ? null : groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Group group = groups.get(position);
        MainGroupViewHolder viewHolder=null;
        // a fresh row is inflated every time; convertView is not reused
        if (true) {
            //加载item为convertView.
            viewHolder = new MainGroupViewHolder(MainGroupAdapter.this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.freindlist_item, null);
            viewHolder.groupNameText = (TextView) convertView.findViewById(R.id.friendlist_item_groupname);
            viewHolder.childContainer = (LinearLayout) convertView.findViewById(R.id.friendlist_item_childcontainer);
            viewHolder.childList = (MListView) convertView.findViewById(R.id.friendlist_item_childlist);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MainGroupViewHolder) convertView.getTag();
        }

        viewHolder.groupNameText.setText(group.getGroupName());
        // A group with no children leaves the container at its layout visibility, because every
        // call starts from a newly inflated row.
        if (group.getChildList().size() > 0) {
            viewHolder.childContainer.setVisibility(View.VISIBLE);
            // A new FriendAdapter is built from the same activity on each bind; no child adapter
            // is kept between calls.
            FriendAdapter friendAdapter = new FriendAdapter(activity, group.getChildList());
            viewHolder.childList.setAdapter(friendAdapter);
        }

        return convertView;
    }
}
