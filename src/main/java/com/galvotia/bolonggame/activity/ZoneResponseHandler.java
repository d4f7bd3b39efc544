/*
 * Handles the zone request for PersonalSpaceActivity. It closes the dialog first and then branches
 * on the JSON status. The messages go to ActivityHandler: message 1 carries the body for
 * parseUserZone, and message 5 shows the access-denied dialog.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;
import android.widget.Toast;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空间数据响应处理器
 */
class ZoneResponseHandler extends AsyncHttpResponseHandler {

    private final PersonalSpaceActivity activity;
    private final MDialog dialog;

    ZoneResponseHandler(PersonalSpaceActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The dialog is closed before decoding, so it closes even when the body fails to parse.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }

        String result = null;
        try {
            result = new String(responseBody, "utf-8");
            // optString yields "" when status is absent, which falls through to the final else
            // branch.
            String status = new JSONObject(result).optString("status");
            LogUtil.log("result = " + result);
            // "200" passes the raw body on as message 1, "413" sends message 5 with no payload,
            // and any other status toasts and closes the screen. A body that is not valid JSON
            // is treated the same way.
            if ("200".equals(status)) {
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                activity.handler.sendMessage(message);
            } else if ("413".equals(status)) {
                Message message = new Message();
                message.what = 5;
                activity.handler.sendMessage(message);
            } else {
                MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
                // finish is called right after the toast, so this screen closes on any status
                // other than 200 or 413.
                activity.finish();
            }
        } catch (UnsupportedEncodingException e) {
            // ignore
        } catch (JSONException e) {
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        dialog.dismiss();
        activity.finish();
    }
}
