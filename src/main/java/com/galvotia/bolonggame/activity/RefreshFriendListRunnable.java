package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.RecommendFriendData;

/**
 * Ends the pull-down and load-more states once a page of the recommend list is shown.
 */
class RefreshFriendListRunnable implements Runnable {

    final RecommendFriendAcitivity activity;
    final RecommendFriendData data;

    RefreshFriendListRunnable(RecommendFriendAcitivity activity, RecommendFriendData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.friendListView.stopRefresh();
        activity.friendListView.stopLoadMore();
    }
}
