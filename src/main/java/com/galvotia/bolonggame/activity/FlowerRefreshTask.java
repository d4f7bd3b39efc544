package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.FlowerListData;

/** Stops both indicators; a reply with fewer than 10 records is the last page. */
class FlowerRefreshTask implements Runnable {
    final FlowerListActivity activity;
    final FlowerListData data;

    FlowerRefreshTask(FlowerListActivity activity, FlowerListData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        if (data.getData().getSend_list().size() < 10) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
