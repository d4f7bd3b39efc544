package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

class CommunityViewHandler extends MyHandler {
	final CommunityViewActivity activity;

	CommunityViewHandler(CommunityViewActivity communityviewactivity, Activity activity1) {
		super(activity1);
		activity = communityviewactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1: // '\001'
			String s = (String) message.obj;
			activity.handleTopicResponse(s, activity.pageTag);
			break;
		case 0:
			activity.listView.setLoadMoreText("没有更多数据了");
			break;
		}
	}
}
