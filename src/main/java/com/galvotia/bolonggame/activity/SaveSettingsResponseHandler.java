/*
 * Handles the server reply to saving InfoSetActivity's settings. The raw body is logged first.
 * Only a "200" status shows the success toast and finishes the activity. An HTTP failure shows the
 * same failure toast, with 1000 passed as the duration argument, that a rejected or malformed
 * reply gets.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SaveSettingsResponseHandler extends AsyncHttpResponseHandler {
    SaveSettingsResponseHandler(InfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
        MToast.show(activity, "\u4FDD\u5B58\u5931\u8D25\uFF01", 1000);
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        try {
            String body = new String(responseBody, "utf-8");
            // The body is logged before parsing, so a malformed reply still appears in the log.
            LogUtil.log(body);
            // Only status "200" counts as saved and closes the screen; any other status shows the
            // failure message and stays. An undecodable or malformed body shows the failure message too.
            if ("200".equals((new JSONObject(body)).optString("status"))) {
                MToast.show(activity, "\u4FDD\u5B58\u6210\u529F\uFF01", 1000);
                activity.finish();
            } else {
                MToast.show(activity, "\u4FDD\u5B58\u5931\u8D25\uFF01", 1000);
            }
        } catch (UnsupportedEncodingException | JSONException exception) {
            MToast.show(activity, "\u4FDD\u5B58\u5931\u8D25\uFF01", 1000);
        }
    }

    final InfoSetActivity activity;
}
