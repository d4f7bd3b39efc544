package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Mission;

import java.util.List;

/**
 * 任务列表适配器 (MissionActivity): title, gold, progress (daily tasks only) and whether the task
 * is done.
 */
public class MissionListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Mission> missions;

    public MissionListAdapter(Context context, List<Mission> missions) {
        this.context = context;
        this.missions = missions;
    }

    @Override
    public int getCount() {
        return missions == null ? 0 : missions.size();
    }

    @Override
    public Object getItem(int position) {
        return missions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mission_list, parent, false);
            view.findViewById(R.id.portrait).setVisibility(View.GONE);
            view.findViewById(R.id.experience).setVisibility(View.GONE);
        }
        Mission mission = missions.get(position);
        ((TextView) view.findViewById(R.id.title)).setText(mission.getTask_title());
        ((TextView) view.findViewById(R.id.score)).setText("金币+" + mission.getGet_score());
        // Only daily tasks carry counts.
        String max = mission.getTask_max_count();
        ((TextView) view.findViewById(R.id.progress)).setText(max == null || max.length() == 0 ? ""
                : "(" + mission.getTask_current_complete_count() + "/" + max + ")");
        boolean done = "1".equals(mission.getComplete_status());
        ((TextView) view.findViewById(R.id.status)).setText(done ? "已完成" : "未完成");
        view.findViewById(R.id.background).setBackgroundResource(done ? R.drawable.bg_mission_status_3
                : R.drawable.bg_mission_status_1);
        return view;
    }
}
