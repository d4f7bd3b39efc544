package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PKData.DataBean.GameRecordListBean;
import com.galvotia.bolonggame.model.PKData.DataBean.GameRecordListBean.UserListBean;
import com.galvotia.bolonggame.utils.StringUtils;

import java.util.List;

/**
 * The PK games played (PKDataActivity): a row a game with its time and its players' scores in
 * ranking order.
 */
public class PKDataAdapter extends BaseAdapter {
    private final Context context;
    private final List<GameRecordListBean> records;

    public PKDataAdapter(Context context, List<GameRecordListBean> records) {
        this.context = context;
        this.records = records;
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pk_data, parent, false);
        }
        GameRecordListBean record = records.get(position);
        ((TextView) view.findViewById(R.id.pk_game_name)).setText(StringUtils.decode(record.getGame_name()));
        ((TextView) view.findViewById(R.id.pk_time)).setText(record.getCreatetime());
        StringBuilder players = new StringBuilder();
        if (record.getUser_list() != null) {
            for (int i = 0; i < record.getUser_list().size(); i++) {
                UserListBean user = record.getUser_list().get(i);
                players.append(i == 0 ? "" : "\n").append(i + 1).append(". ").append(user.getNick_name())
                        .append("  ").append(user.getScore() == null || user.getScore().isEmpty() ? "无成绩" : user.getScore() + "分");
            }
        }
        ((TextView) view.findViewById(R.id.pk_players)).setText(players.toString());
        return view;
    }
}
