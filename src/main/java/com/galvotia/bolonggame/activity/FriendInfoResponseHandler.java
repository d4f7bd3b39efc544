package com.galvotia.bolonggame.activity;

import android.content.Intent;

import com.galvotia.bolonggame.model.Friend;
import com.galvotia.bolonggame.model.Session;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendInfoResponseHandler extends AsyncHttpResponseHandler {
	final ConstactActivity activity;
	final Intent intent;

	FriendInfoResponseHandler(ConstactActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.intent = intent;
	}

	public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
	}

	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		try {
			String body = new String(responseBody, "utf-8");
			JSONObject json = new JSONObject(body);
			if ("200".equals(json.optString("status"))) {
				JSONObject data = json.getJSONObject("data");
				JSONArray friendList = data.getJSONArray("friend_list");
				Friend friend = new Friend();
				JSONObject friendJson = friendList.getJSONObject(0);
				friend.setNick_name(friendJson.optString("nick_name"));
				friend.setUid(friendJson.optString("uid"));
				friend.setUsername(friendJson.optString("username"));
				friend.setLevel(friendJson.optString("level"));
				friend.setPortrait(friendJson.optString("portrait"));
				friend.setRemark(friendJson.optString("remark"));
				friend.setSex(friendJson.optString("sex"));
				Session session = (Session) intent.getSerializableExtra("session");
				if (!"".equals(friend.getRemark()))
					session.setNickName(friend.getRemark());
				else
					session.setNickName(friend.getNick_name());
				session.setIcon(friend.getPortrait());
				session.setUid(friend.getUid());
				MainActivity.instance.getChatDb().updateSession(session);
				activity.loadSessions();
			}
		} catch (UnsupportedEncodingException e) {
		} catch (JSONException e) {
		}
	}
}
