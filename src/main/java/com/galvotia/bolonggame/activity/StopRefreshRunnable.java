package com.galvotia.bolonggame.activity;

class StopRefreshRunnable implements Runnable {
    final CommunityRefreshHandler task;
    
    StopRefreshRunnable(CommunityRefreshHandler task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        task.activity.topicListView.stopLoadMore();
        task.activity.topicListView.stopRefresh();
    }
}
