package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.VisitorData.DataBean.VisitorListBean;
import com.galvotia.bolonggame.model.Visitor_list;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

/** The visitors of the date groups, one row each; a day's first row shows its date. */
public class VisitorListAdapter extends BaseAdapter {
    private final Context context;
    private final List<VisitorListBean> days;

    public VisitorListAdapter(Context context, List<VisitorListBean> days) {
        this.context = context;
        this.days = days;
    }

    private static int size(VisitorListBean day) {
        return day.getVisitorLists() == null ? 0 : day.getVisitorLists().size();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (VisitorListBean day : days) {
            count += size(day);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (VisitorListBean day : days) {
            if (position < size(day)) {
                return day.getVisitorLists().get(position);
            }
            position -= size(day);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String date = null;
        int index = position;
        for (VisitorListBean day : days) {
            if (index < size(day)) {
                date = index == 0 ? day.getDate() : null;
                break;
            }
            index -= size(day);
        }
        return visitorRow(context, convertView, parent, (Visitor_list) getItem(position), date);
    }

    /** A visitor's row (item_visitor); date is shown above it unless null. */
    static View visitorRow(Context context, View row, ViewGroup parent, Visitor_list visitor, String date) {
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.item_visitor, parent, false);
        }
        TextView dateText = (TextView) row.findViewById(R.id.visitor_date);
        dateText.setVisibility(date == null ? View.GONE : View.VISIBLE);
        dateText.setText(date);
        String name = visitor.getRemark() == null || "".equals(visitor.getRemark())
                ? visitor.getNick_name() : visitor.getRemark();
        ((TextView) row.findViewById(R.id.visitor_name)).setText(name);
        ((TextView) row.findViewById(R.id.visitor_time)).setText(visitor.getVisitor_time());
        ImageLoaderHelper.getImageLoader(context).displayImage(visitor.getPortrait(),
                (CircleImageView) row.findViewById(R.id.visitor_avatar), ImageLoaderHelper.getAvatarOptions());
        return row;
    }
}
