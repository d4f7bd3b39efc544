package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Message;

import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class InviteParseTask implements Runnable {
	final InviteBroadcastReceiver parent;
	final Intent intent;

	InviteParseTask(InviteBroadcastReceiver receiver, Intent intent1) {
		parent = receiver;
		intent = intent1;
	}

	public void run() {
		try {
			String s = intent.getStringExtra("data");
			JSONObject jsonobject = new JSONObject(s);
			String s1 = jsonobject.optString("status");
			@SuppressWarnings("unused")
			String s2 = jsonobject.optString("info");
			String uid = jsonobject.optString("uid");
			String user_name = StringUtils.decodeText(jsonobject.optString("user_name"));
			String game_id = jsonobject.optString("game_id");
			String level = jsonobject.optString("level");
			String game_url = jsonobject.optString("game_url");
			String portrait = jsonobject.optString("portrait");
			String house_owner_uid = StringUtils.decodeText(jsonobject.optString("house_owner_uid"));
			String game_name = StringUtils.decodeText(jsonobject.optString("game_name"));
			String room_name = StringUtils.decodeText(jsonobject.optString("room_name"));
			if (!"200".equals(s1) || uid.equals(PrefUtils.getString(parent.activity, "uid")))
				return;
			Session session = new Session();
			session.setIcon(portrait);
			session.setTo(PrefUtils.getString(parent.activity, "username"));
			session.setFrom(uid);
			session.setUid(uid);
			session.setGame_name(game_name);
			session.setGame_id(game_id);
			session.setHouse_owner_uid(house_owner_uid);
			session.setRoom_name(room_name);
			session.setGame_url(game_url);
			session.setNickName(user_name);
			session.setLevel(level);
			session.setType("msg_type_invite");
			List<Session> list = MainActivity.instance.getChatDb().getSessionsTo(PrefUtils.getString(parent.activity, "username"));
			if (list.size() > 0) {
				Iterator<Session> iterator = list.iterator();
				do {
					if (!iterator.hasNext())
						break;
					Session session1 = iterator.next();
					if (session1.getType().equals(session.getType()) && session1.getUid().equals(session.getUid())) {
						list.remove(session1);
						break;
					}
				} while (true);
				Message message = new Message();
				message.what = 6; // '\006'
				message.obj = session;
				parent.activity.handler.sendMessage(message);
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
