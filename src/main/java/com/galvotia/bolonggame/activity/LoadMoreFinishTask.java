package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.LogUtil;

class LoadMoreFinishTask implements Runnable {
	final CommunityViewActivity activity;
	final Topic topic;

	LoadMoreFinishTask(CommunityViewActivity communityviewactivity, Topic topic1) {
		super();
		activity = communityviewactivity;
		topic = topic1;
	}

	public void run() {
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		if (topic.getData().getTopic_list().size() < 10) {
			LogUtil.debug("加载更多没有更多数据了");
			activity.handler.sendEmptyMessage(0);
		}
	}
}
