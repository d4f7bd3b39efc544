/*
 * Stops both list animations, then sends message 0 when the page holds fewer than 10 topics. For
 * example, 7 topics sends it and 10 do not.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.PersonalTrendsData;

/**
 * 停止加载，数据不足一页时提示没有更多数据
 */
class PersonalTrendsRefreshTask implements Runnable {

    private final PersonalTrendsActivity activity;
    private final PersonalTrendsData data;

    PersonalTrendsRefreshTask(PersonalTrendsActivity activity, PersonalTrendsData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.topicListView.stopLoadMore();
        activity.topicListView.stopRefresh();
        if (data.getData().getTopic_list().size() < 10) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
