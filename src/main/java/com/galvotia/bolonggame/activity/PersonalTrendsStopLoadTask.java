/*
 * Posted by PersonalTrendsLoadHandler after a failed request. It reaches the list view through
 * that handler's activity field and stops both loading indicators.
 */
package com.galvotia.bolonggame.activity;

/**
 * 停止加载更多/刷新的任务
 */
class PersonalTrendsStopLoadTask implements Runnable {

    private final PersonalTrendsLoadHandler handler;

    PersonalTrendsStopLoadTask(PersonalTrendsLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.topicListView.stopLoadMore();
        handler.activity.topicListView.stopRefresh();
    }
}
