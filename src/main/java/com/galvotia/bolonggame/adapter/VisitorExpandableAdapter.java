package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.model.Visitor_Data;

import java.util.List;

/** Recent visitors grouped by date: a date per group, its visitors as children. */
public class VisitorExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<Visitor_Data> days;

    public VisitorExpandableAdapter(Context context, List<Visitor_Data> days) {
        this.context = context;
        this.days = days;
    }

    @Override
    public int getGroupCount() {
        return days.size();
    }

    @Override
    public int getChildrenCount(int group) {
        return days.get(group).getVisitorLists().size();
    }

    @Override
    public Object getGroup(int group) {
        return days.get(group);
    }

    @Override
    public Object getChild(int group, int child) {
        return days.get(group).getVisitorLists().get(child);
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
        TextView dateText = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        dateText.setPadding(pad, pad / 2, pad, pad / 2);
        dateText.setText(days.get(group).getDate());
        return dateText;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
        return VisitorListAdapter.visitorRow(context, convertView, parent,
                days.get(group).getVisitorLists().get(child), null);
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }
}
