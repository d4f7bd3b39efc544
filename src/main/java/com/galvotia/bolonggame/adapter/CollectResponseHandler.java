/*
 * Reports the result of a collect or uncollect request made by GameListAdapter.toggleCollect as a
 * toast on the adapter's activity. A reply whose JSON status is "200" also makes the adapter
 * rebind its rows. Any other status only shows the server's info text, and a failed request or an
 * unparsable body shows one fixed message.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CollectResponseHandler extends AsyncHttpResponseHandler {

	final GameListAdapter adapter;

	CollectResponseHandler(GameListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error){
		MToast.show(adapter.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] res) {
		try {
			String result = new String(res, "utf-8");
			JSONObject json = new JSONObject(result);
			// optString converts non-string values, so a numeric 200 in the JSON also matches
			// "200".
			if ("200".equals(json.optString("status"))) {
				MToast.show(adapter.activity, json.optString("info"), 0);
				adapter.notifyDataSetChanged();
			} else {
				MToast.show(adapter.activity, json.optString("info"), 0);
			}
		} catch (UnsupportedEncodingException e) {
		} catch (JSONException e) {
			MToast.show(adapter.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
		}

	}
}
