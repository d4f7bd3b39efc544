package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.adapter.TopicAdapter;
import com.galvotia.bolonggame.utils.LogUtil;

class TopicAdapterRunnable implements Runnable {
    final TopicParseRunnable task;
    
    TopicAdapterRunnable(TopicParseRunnable task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        if (task.activity.topicAdapter == null) {
            task.activity.topicAdapter = new TopicAdapter(task.activity, task.activity.topicList);
            task.activity.topicListView.setAdapter(task.activity.topicAdapter);
        } else {
            task.activity.topicAdapter.notifyDataSetChanged();
        }
        LogUtil.debug("community3");
        task.activity.requestTopicList("firstrefurbish");
    }
}
