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

	public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
	}

	public void onSuccess(int i, Header aheader[], byte abyte0[]) {
		try {
			String s = new String(abyte0, "utf-8");
			JSONObject jsonobject2 = new JSONObject(s);
			LogUtil.debug(s);
			if ("200".equals(jsonobject2.optString("status"))) {
				JSONObject jsonobject = jsonobject2.getJSONObject("data");
				JSONArray jsonarray = jsonobject.getJSONArray("commentReadRecordList");
				String s1 = jsonobject.optString("lastId");
				for (int j = 0; j < jsonarray.length(); j++) {
					JSONObject jsonobject3 = jsonarray.getJSONObject(j);
					CommunityNotRead communitynotread = new CommunityNotRead();
					communitynotread.setId(jsonobject3.optString("id"));
					communitynotread.setLast_id(s1);
					communitynotread.setTopic_id(jsonobject3.optString("topic_id"));
					communitynotread.setComment_id(jsonobject3.optString("comment_id"));
					communitynotread.setComment_time(jsonobject3.optString("comment_time"));
					communitynotread.setRecord_type(jsonobject3.optString("record_type"));
					communitynotread.setComment_content(jsonobject3.getJSONObject("comment").optString("content"));
					communitynotread.setRemark(jsonobject3.getJSONObject("comment").getJSONObject("user")
							.optString("remark"));
					communitynotread.setComment_icon(jsonobject3.getJSONObject("comment").getJSONObject("user")
							.optString("portrait"));
					LogUtil.debug((new StringBuilder("comment  portrait:")).append(
							jsonobject3.getJSONObject("comment").getJSONObject("user").optString("portrait")).toString());
					communitynotread.setComment_name(jsonobject3.getJSONObject("comment").getJSONObject("user")
							.optString("nick_name"));
					communitynotread.setTopic_content(jsonobject3.getJSONObject("topic").optString("content"));
					JSONArray jsonarray1 = jsonobject3.getJSONObject("topic").getJSONArray("image");
					if (jsonarray1.length() > 0)
						communitynotread.setTopic_image(jsonarray1.getJSONObject(0).optString("thumb_image"));
					else
						communitynotread.setTopic_image("");
					activity.notReadList.add(communitynotread);
				}
				activity.handler.sendEmptyMessage(0);
			}
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
			unsupportedencodingexception.printStackTrace();
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
