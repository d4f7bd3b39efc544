package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.CommunityNotRead;
import com.galvotia.bolonggame.utils.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommunityNotReadResponseHandler extends AsyncHttpResponseHandler {
	final CommunityNotReadActivity activity;

	CommunityNotReadResponseHandler(CommunityNotReadActivity _activity) {
		super();
		activity = _activity;
	}

	public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
	}

	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		try {
			String body = new String(responseBody, "utf-8");
			JSONObject json = new JSONObject(body);
			LogUtil.debug(body);
			if ("200".equals(json.optString("status"))) {
				JSONObject data = json.getJSONObject("data");
				JSONArray recordList = data.getJSONArray("commentReadRecordList");
				String lastId = data.optString("lastId");
				for (int j = 0; j < recordList.length(); j++) {
					JSONObject record = recordList.getJSONObject(j);
					CommunityNotRead notRead = new CommunityNotRead();
					notRead.setId(record.optString("id"));
					notRead.setLast_id(lastId);
					notRead.setTopic_id(record.optString("topic_id"));
					notRead.setComment_id(record.optString("comment_id"));
					notRead.setComment_time(record.optString("comment_time"));
					notRead.setRecord_type(record.optString("record_type"));
					notRead.setComment_content(record.getJSONObject("comment").optString("content"));
					notRead.setRemark(record.getJSONObject("comment").getJSONObject("user")
							.optString("remark"));
					notRead.setComment_icon(record.getJSONObject("comment").getJSONObject("user")
							.optString("portrait"));
					LogUtil.debug((new StringBuilder("comment  portrait:")).append(
							record.getJSONObject("comment").getJSONObject("user").optString("portrait")).toString());
					notRead.setComment_name(record.getJSONObject("comment").getJSONObject("user")
							.optString("nick_name"));
					notRead.setTopic_content(record.getJSONObject("topic").optString("content"));
					JSONArray images = record.getJSONObject("topic").getJSONArray("image");
					if (images.length() > 0)
						notRead.setTopic_image(images.getJSONObject(0).optString("thumb_image"));
					else
						notRead.setTopic_image("");
					activity.notReadList.add(notRead);
				}
				activity.handler.sendEmptyMessage(0);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
