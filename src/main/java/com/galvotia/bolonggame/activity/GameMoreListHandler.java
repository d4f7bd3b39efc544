package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.widget.Toast;

import com.galvotia.bolonggame.widget.MToast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game categories (/v1/game/get-category): keeps their names and opens the category pages.
 */
class GameMoreListHandler extends AsyncHttpResponseHandler {
    private final MainActivity activity;

    GameMoreListHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            JSONObject obj = new JSONObject(new String(body, "utf-8"));
            if (!"200".equals(obj.optString("status"))) {
                return;
            }
            JSONArray categories = obj.getJSONArray("data");
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < categories.length(); i++) {
                names.add(categories.getJSONObject(i).optString("title_name"));
            }
            activity.setCategoryNames(names);
            activity.startActivity(new Intent(activity, NetGameMoreSortActivity.class));
        } catch (java.io.UnsupportedEncodingException | JSONException e) {
            onFailure(statusCode, headers, body, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }
}
