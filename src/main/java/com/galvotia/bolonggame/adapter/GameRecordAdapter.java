package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PersonalSpaceData;

import java.util.List;

/** The games a user played, by name, in the space's grid. */
public class GameRecordAdapter extends BaseAdapter {
    private final List<PersonalSpaceData.DataBean.GameRecordBean> records;
    private final Context context;

    public GameRecordAdapter(List<PersonalSpaceData.DataBean.GameRecordBean> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personal_game, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.game_name)).setText(records.get(position).getGame_name());
        return convertView;
    }
}
