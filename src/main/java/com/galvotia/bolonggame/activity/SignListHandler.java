/*
 * Parses the sign list response. With status "200" it reads data.registration_list and rebuilds
 * activity.signList, creating the list on first use and clearing it otherwise. Each entry becomes
 * one Sign holding status, score and the_day as strings. When the list is filled it sends message
 * what 3 to the activity's handler so the UI can read signList.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.model.Sign;
import com.galvotia.bolonggame.utils.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取签到列表处理器
 */
class SignListHandler extends AsyncHttpResponseHandler {
    private final MainActivity activity;

    SignListHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String signList = new String(responseBody, "utf-8");
            LogUtil.log(signList);
            JSONObject object = new JSONObject(signList);

            if ("200".equals(object.optString("status"))) {
                JSONObject data = object.getJSONObject("data");
                JSONArray dataList = data.getJSONArray("registration_list");
                // The existing list object is cleared rather than replaced, so references already
                // held to it stay valid.
                if (activity.signList == null) {
                    activity.signList = new ArrayList<>();
                } else {
                    activity.signList.clear();
                }
                // An empty registration_list still clears signList and still sends message 3.
                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject json = dataList.getJSONObject(i);
                    Sign sign = new Sign();
                    // optString gives an empty string for a missing field, so an incomplete entry
                    // becomes a Sign with blanks instead of stopping the loop.
                    sign.setStatus(json.optString("status"));
                    sign.setScore(json.optString("score"));
                    sign.setThe_day(json.optString("the_day"));
                    activity.signList.add(sign);
                }
                LogUtil.print("获取签到列表成功");
                Message msg0 = new Message();
                msg0.what = 3;
                activity.handler.sendMessage(msg0);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
