package com.galvotia.bolonggame.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.model.Session;

import java.util.ArrayList;

class SessionLongClickListener implements AdapterView.OnItemLongClickListener {
	final ConstactActivity activity;

	SessionLongClickListener(ConstactActivity constactactivity) {
		super();
		activity = constactactivity;
	}

	public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
		((NotificationManager) activity.getSystemService("notification")).cancel(144);
		if (activity.sessions == null)
			activity.sessions = new ArrayList<Session>();
		final Session session = activity.sessions.get(i);
		if (i != 0 && !session.getType().equals("msg_type_add_friend")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			String as[] = { "删除" };
			builder.setItems(as, new SessionDeleteListener(this, session));
			if (!activity.isFinishing())
				builder.create().show();
		}
		return true;
	}
}
