package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.LogUtil;

class CommunityLoadMoreRunnable implements Runnable {
    final CommunityActivity activity;
    final Topic topic;
    
    CommunityLoadMoreRunnable(CommunityActivity activity, Topic topic) {
        this.activity = activity;
        this.topic = topic;
    }
    
    @Override
    public void run() {
        activity.topicListView.stopLoadMore();
        activity.topicListView.stopRefresh();
        // Fewer than a full page means there is nothing more to load
        if (topic.getData().getTopic_list().size() < 10) {
            LogUtil.info("加载更多没有更多数据了");
            activity.handler.sendEmptyMessage(3);
        }
    }
}
