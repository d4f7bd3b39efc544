package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.TopicPraiseDate;

/**
 * Ends the likers list's refresh and load-more after a page arrived; a short page means the end.
 */
class TopicPraiseResultRunnable implements Runnable {
    final TopicPraiseListActivity activity;
    final TopicPraiseDate data;

    TopicPraiseResultRunnable(TopicPraiseListActivity activity, TopicPraiseDate data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (data.getData().getTopic_praise_list().size() < 10) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
