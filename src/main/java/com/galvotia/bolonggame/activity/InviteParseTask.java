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

	InviteParseTask(InviteBroadcastReceiver receiver, Intent intent) {
		parent = receiver;
		this.intent = intent;
	}

	public void run() {
		try {
			String data = intent.getStringExtra("data");
			JSONObject json = new JSONObject(data);
			String status = json.optString("status");
			@SuppressWarnings("unused")
			String info = json.optString("info");
			String uid = json.optString("uid");
			String user_name = StringUtils.decodeText(json.optString("user_name"));
			String game_id = json.optString("game_id");
			String level = json.optString("level");
			String game_url = json.optString("game_url");
			String portrait = json.optString("portrait");
			String house_owner_uid = StringUtils.decodeText(json.optString("house_owner_uid"));
			String game_name = StringUtils.decodeText(json.optString("game_name"));
			String room_name = StringUtils.decodeText(json.optString("room_name"));
			if (!"200".equals(status) || uid.equals(PrefUtils.getString(parent.activity, "uid")))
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
			List<Session> sessions = MainActivity.instance.getChatDb().getSessionsTo(PrefUtils.getString(parent.activity, "username"));
			if (sessions.size() > 0) {
				Iterator<Session> iterator = sessions.iterator();
				do {
					if (!iterator.hasNext())
						break;
					Session existing = iterator.next();
					if (existing.getType().equals(session.getType()) && existing.getUid().equals(session.getUid())) {
						sessions.remove(existing);
						break;
					}
				} while (true);
				Message message = new Message();
				message.what = 6; // '\006'
				message.obj = session;
				parent.activity.handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
