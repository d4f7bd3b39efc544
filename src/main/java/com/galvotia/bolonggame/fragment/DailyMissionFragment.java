package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.adapter.EverydayTaskAdapter;
import com.galvotia.bolonggame.model.MissionData;

/** 每日任务: the daily tasks, counted again each day. */
public class DailyMissionFragment extends MissionFragment {

    @Override
    void show(MissionData.DataBean data) {
        listView.setAdapter(new EverydayTaskAdapter(getActivity(), data.getEveryday_task()));
    }
}
