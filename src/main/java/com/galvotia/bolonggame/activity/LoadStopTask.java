package com.galvotia.bolonggame.activity;

class LoadStopTask implements Runnable {
	final CommunityViewLoadHandler parent;

	LoadStopTask(CommunityViewLoadHandler communityviewloadhandler) {
		super();
		parent = communityviewloadhandler;
	}

	public void run() {
		parent.activity.listView.stopLoadMore();
		parent.activity.listView.stopRefresh();
	}
}
