package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.adapter.SingleTaskAdapter;
import com.galvotia.bolonggame.model.MissionData;

/** 悬赏任务: the one-off tasks with a bounty. */
public class RewardMissionFragment extends MissionFragment {

    @Override
    void show(MissionData.DataBean data) {
        listView.setAdapter(new SingleTaskAdapter(getActivity(), data.getReward_task()));
    }
}
