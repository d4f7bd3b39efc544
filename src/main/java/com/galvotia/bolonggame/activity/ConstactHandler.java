package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.adapter.SessionAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MToast;

import java.util.ArrayList;
import java.util.List;

class ConstactHandler extends MyHandler {
	final ConstactActivity activity;

	ConstactHandler(ConstactActivity constactactivity, Activity activity1) {
		super(activity1);
		activity = constactactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0: // '\0'
			if (activity.sessions == null)
				activity.sessions = new ArrayList<Session>();
			else
				activity.sessions.clear();
			List<Session> list = (List<Session>) message.obj;
			if (!"1716".equals(PrefUtils.getString(activity, "uid"))) {
				Session session2 = null;
				for (Session session3 : list) {
					if (session3.getFrom() != null && session3.getFrom().equals("12345678910"))
						session2 = session3;
				}
				if (session2 != null) {
					list.remove(session2);
					list.add(0, session2);
				}
			}
			for (Session session1 : list)
				activity.sessions.add(session1);
			if (activity.sessionAdapter == null) {
				activity.sessionAdapter = new SessionAdapter(activity.self, activity.sessions);
				activity.recentListView.setAdapter(activity.sessionAdapter);
			} else {
				activity.sessionAdapter.notifyDataSetChanged();
			}
			activity.sendSessionList(activity.sessions);
			break;
		case 1001:
			List<Session> list1 = (List<Session>) message.obj;
			activity.pendingIndex = 0;
			for (Session session : list1) {
				String s = session.getFrom();
				int i = MainActivity.instance.getChatDb().getMsgColumn(s, activity.username);
				activity.pendingIndex = i + activity.pendingIndex;
				if (activity.pendingIndex == 0) {
					activity.tabMessagesBadge.setVisibility(4);
				} else {
					activity.tabMessagesBadge.setVisibility(0);
					activity.tabMessagesBadge.setText((new StringBuilder()).append(activity.pendingIndex).toString());
				}
			}

			break;
		case 6: // '\006'
			Session session = (Session) message.obj;
			activity.updateSession(session);
			break;
		case 2: // '\002'
			activity.refreshGroupList();
			break;
		case 3: // '\003'
			activity.requestFriendList();
			break;
		case 7:
			MToast.show(activity, "发送失败", 0);
			break;
		}
	}
}
