/*
 * Handles an HTTP reply on behalf of ActiveActivity. On success the body is decoded as UTF-8 and
 * parsed as JSON; when its "status" field is "200", the type given at construction picks the next
 * screen: "0" opens PresentRecordActivity with the raw JSON under "present_record", and "1" opens
 * RecommendMoneyActivity with it under "myearn_profit". Any other status, a decoding or parsing
 * error, and a network failure all show the same network-error toast.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class EarningsResponseHandler extends AsyncHttpResponseHandler {

    final ActiveActivity activity;

    /**
     * Screen selector compared as a string; a value other than "0" or "1" makes a successful reply
     * open nothing and show no toast.
     */
    final String type;

    EarningsResponseHandler(ActiveActivity activity, String type) {

        super();

        this.activity = activity;

        this.type = type;

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {

        }
        // The toast is shown whether or not the activity is finishing.
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] result) {
        String json;
        try {
            json = new String(result, "utf-8");
            LogUtil.info("====" + json);
            LogUtil.info(json);
            if (!activity.isFinishing()) {

            }
            JSONObject object = new JSONObject(json);
            // optString gives an empty string for a missing status, which takes the toast branch.
            String status = object.optString("status");
            if ("200".equals(status)) {
                if ("0".equals(type)) {
                    Intent exitIntent = new Intent();
                    exitIntent.setClass(activity, PresentRecordActivity.class);
                    exitIntent.putExtra("present_record", json);
                    activity.startActivity(exitIntent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if ("1".equals(type)) {
                    Intent exitIntent = new Intent();
                    exitIntent.setClass(activity, RecommendMoneyActivity.class);
                    exitIntent.putExtra("myearn_profit", json);
                    activity.startActivity(exitIntent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } else {
                MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }
}
