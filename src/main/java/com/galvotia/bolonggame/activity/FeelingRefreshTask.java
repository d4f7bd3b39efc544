package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.Topic;

/**
 * Ends the list's refresh and load-more after a page arrived; a short page means the end.
 */
class FeelingRefreshTask implements Runnable {
    final FeelingActivity activity;
    final Topic topic;

    FeelingRefreshTask(FeelingActivity activity, Topic topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        if (topic.getData().getTopic_list().size() < 10) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
