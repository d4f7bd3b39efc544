/*
 * Handles the detail request for PersonalSpaceActivity. It decodes the body as UTF-8 JSON and
 * closes the progress dialog. On status "200" it stores data.recently_topic both in preferences
 * and on the activity, then sends message 0 to the activity's handler. A JSON error goes to
 * onFailure, which only closes the dialog; any other status changes nothing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情响应处理器
 */
class DetailResponseHandler extends AsyncHttpResponseHandler {

    private final PersonalSpaceActivity activity;
    private final MDialog dialog;

    DetailResponseHandler(PersonalSpaceActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String json = new String(responseBody, "utf-8");
            JSONObject object = new JSONObject(json);

            // Dismissal comes after parsing; a body that is not valid JSON is passed on to
            // onFailure, which dismisses it.
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            LogUtil.log(json);
            // optString turns a numeric status into text, so both {"status":200} and
            // {"status":"200"} match.
            if ("200".equals(object.optString("status"))) {
                // getJSONObject throws if "data" is missing, which sends control to onFailure
                // after the dialog was already dismissed above.
                object = object.getJSONObject("data");
                LogUtil.log("刷新：" + object.toString());

                // 保存最近话题数据
                PrefUtils.put(activity, "recently_topic", object.optString("recently_topic"));
                activity.recentlyTopic = object.optString("recently_topic");
                activity.handler.sendEmptyMessage(0);
            }
        } catch (UnsupportedEncodingException e) {
            // ignore
        } catch (JSONException e) {
            onFailure(statusCode, headers, responseBody, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The dialog is only touched while the activity is not finishing.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
