package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListResponseHandler extends AsyncHttpResponseHandler {
	final ConstactActivity activity;

	FriendListResponseHandler(ConstactActivity constactactivity) {
		super();
		activity = constactactivity;
	}

	public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
		try {
			String s = CacheUtils.getString(activity.self, "friend");
			if (!"".equals(s)) {
				JSONObject jsonobject = new JSONObject(s);
				activity.parseFriendList(jsonobject);
			}
		} catch (JSONException jsonexception) {
		}
	}

	public void onSuccess(int i, Header aheader[], byte abyte0[]) {
		try {
			String s = new String(abyte0, "utf-8");
			JSONObject jsonobject = new JSONObject(s);
			if ("200".equals(jsonobject.optString("status"))) {
				JSONObject jsonobject1 = jsonobject.getJSONObject("data");
				JSONArray jsonarray = jsonobject1.getJSONArray("friend_list");
				List<Session> list = MainActivity.instance.getChatDb().getSessionsTo(PrefUtils.getString(activity, "username"));
				for (int j = 0; j < jsonarray.length(); j++) {
					JSONObject jsonobject2 = jsonarray.getJSONObject(j);
					String s1 = jsonobject2.optString("nick_name");
					String s2 = jsonobject2.optString("remark");
					String s3 = jsonobject2.optString("username");
					if (s3.lastIndexOf('@') >= 0)
						s3 = s3.substring(0, s3.lastIndexOf('@'));
					String s4 = jsonobject2.optString("portrait");
					Iterator<Session> iterator = list.iterator();
					while (iterator.hasNext()) {
						Session session = iterator.next();
						if ("0".equals(session.getType()) && s3.equals(session.getFrom())) {
							session.setIcon(s4);
							if (!"".equals(s2))
								session.setNickName(s2);
							else
								session.setNickName(s1);
							MainActivity.instance.getChatDb().updateSession(session);
						}
					}
				}
				activity.parseFriendList(jsonobject);
			}
			activity.loadSessions();
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
		} catch (JSONException jsonexception) {
		}
	}
}
