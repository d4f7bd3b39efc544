package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.adapter.SingleTaskAdapter;
import com.galvotia.bolonggame.model.MissionData;

/** 主线任务: the one-off tasks. */
public class MainMissionFragment extends MissionFragment {

    @Override
    void show(MissionData.DataBean data) {
        listView.setAdapter(new SingleTaskAdapter(getActivity(), data.getSingle_task()));
    }
}
