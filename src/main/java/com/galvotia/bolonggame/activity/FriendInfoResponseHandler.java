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

	FriendInfoResponseHandler(ConstactActivity constactactivity, Intent intent1) {
		super();
		activity = constactactivity;
		intent = intent1;
	}

	public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
	}

	public void onSuccess(int i, Header aheader[], byte abyte0[]) {
		try {
			String s = new String(abyte0, "utf-8");
			JSONObject jsonobject = new JSONObject(s);
			if ("200".equals(jsonobject.optString("status"))) {
				JSONObject jsonobject1 = jsonobject.getJSONObject("data");
				JSONArray jsonarray = jsonobject1.getJSONArray("friend_list");
				Friend friend = new Friend();
				JSONObject jsonobject2 = jsonarray.getJSONObject(0);
				friend.setNick_name(jsonobject2.optString("nick_name"));
				friend.setUid(jsonobject2.optString("uid"));
				friend.setUsername(jsonobject2.optString("username"));
				friend.setLevel(jsonobject2.optString("level"));
				friend.setPortrait(jsonobject2.optString("portrait"));
				friend.setRemark(jsonobject2.optString("remark"));
				friend.setSex(jsonobject2.optString("sex"));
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
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
		} catch (JSONException jsonexception) {
		}
	}
}
