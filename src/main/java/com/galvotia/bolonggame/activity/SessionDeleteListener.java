package com.galvotia.bolonggame.activity;

import android.content.DialogInterface;
import android.view.View;

import com.galvotia.bolonggame.model.Session;

class SessionDeleteListener implements DialogInterface.OnClickListener {
	final SessionLongClickListener parent;
	final Session session;

	SessionDeleteListener(SessionLongClickListener sessionlongclicklistener, Session session1) {
		super();
		parent = sessionlongclicklistener;
		session = session1;
	}

	public void onClick(DialogInterface dialoginterface, int j) {
		MainActivity.instance.getChatDb().removeSession(session);
		if (parent.activity.sessions.size() > 0)
			parent.activity.sessions.remove(session);
		// msg_column 未读消息条数
		if (parent.activity.pendingIndex > 0)
			parent.activity.pendingIndex = parent.activity.pendingIndex - session.getMsg_column().intValue();
		if (parent.activity.pendingIndex == 0)
			parent.activity.tabMessagesBadge.setVisibility(View.GONE);
		else
			parent.activity.tabMessagesBadge.setText((new StringBuilder()).append(parent.activity.pendingIndex).toString());
		parent.activity.sessionAdapter.notifyDataSetChanged();
	}
}
