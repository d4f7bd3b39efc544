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

	FriendListResponseHandler(ConstactActivity activity) {
		super();
		this.activity = activity;
	}

	public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
		try {
			String cached = CacheUtils.getString(activity.self, "friend");
			if (!"".equals(cached)) {
				JSONObject json = new JSONObject(cached);
				activity.parseFriendList(json);
			}
		} catch (JSONException e) {
		}
	}

	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		try {
			String body = new String(responseBody, "utf-8");
			JSONObject json = new JSONObject(body);
			if ("200".equals(json.optString("status"))) {
				JSONObject data = json.getJSONObject("data");
				JSONArray friendList = data.getJSONArray("friend_list");
				List<Session> sessions = MainActivity.instance.getChatDb().getSessionsTo(PrefUtils.getString(activity, "username"));
				for (int j = 0; j < friendList.length(); j++) {
					JSONObject friendJson = friendList.getJSONObject(j);
					String nickName = friendJson.optString("nick_name");
					String remark = friendJson.optString("remark");
					String username = friendJson.optString("username");
					if (username.lastIndexOf('@') >= 0)
						username = username.substring(0, username.lastIndexOf('@'));
					String portrait = friendJson.optString("portrait");
					Iterator<Session> iterator = sessions.iterator();
					while (iterator.hasNext()) {
						Session session = iterator.next();
						if ("0".equals(session.getType()) && username.equals(session.getFrom())) {
							session.setIcon(portrait);
							if (!"".equals(remark))
								session.setNickName(remark);
							else
								session.setNickName(nickName);
							MainActivity.instance.getChatDb().updateSession(session);
						}
					}
				}
				activity.parseFriendList(json);
			}
			activity.loadSessions();
		} catch (UnsupportedEncodingException e) {
		} catch (JSONException e) {
		}
	}
}
