package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.widget.Toast;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The reply of del-topic on the detail screen: on 200 the screen closes with result 10 and the
 * topic's list position, so the list drops it.
 */
class DeleteTopicResponseHandler extends AsyncHttpResponseHandler {
    final CommunityDetailActivity activity;

    DeleteTopicResponseHandler(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if ("200".equals(new JSONObject(new String(responseBody, "utf-8")).optString("status"))) {
                Intent data = new Intent();
                data.putExtra("item", activity.itemPosition);
                activity.setResult(10, data);
                activity.finish();
                return;
            }
        } catch (Exception e) {
        }
        MToast.show(activity, "删除失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "删除失败", Toast.LENGTH_SHORT);
    }
}
