package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.MyGameNameResult;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/** The game categories (id and title of each) fill the screen's list; message 0 builds the pages. */
class CategoryResponseHandler extends AsyncHttpResponseHandler {
    final NetGameMoreSortActivity activity;

    CategoryResponseHandler(NetGameMoreSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            if (200 != json.optInt("status")) {
                MToast.show(activity, json.optString("info"), 0);
                return;
            }
            JSONArray list = json.getJSONArray("data");
            activity.categories.clear();
            for (int i = 0; i < list.length(); i++) {
                MyGameNameResult category = new MyGameNameResult();
                category.setCategory_id(list.getJSONObject(i).optString("category_id"));
                category.setTitle_name(list.getJSONObject(i).optString("title_name"));
                activity.categories.add(category);
            }
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(statusCode, headers, responseBody, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
    }
}
