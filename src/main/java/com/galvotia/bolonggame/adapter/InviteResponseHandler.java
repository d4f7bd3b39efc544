/*
 * Turns the server's reply to a contact invite into a toast. A response the client counts as
 * success is decoded as UTF-8 JSON, and its info message is shown. A failed request shows a fixed
 * failure message.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class InviteResponseHandler extends AsyncHttpResponseHandler {

    final ContactAdapter owner;

    InviteResponseHandler(ContactAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String info = new String(responseBody, "utf-8");
            LogUtil.log(info);
            // A body that is not valid JSON, or not UTF-8 decodable, ends in the catches
            // with the failure toast.
            JSONObject object = new JSONObject(info);

            // Both branches show the server's info text, so status 200 and other statuses differ
            // only in wording. A missing info field gives an empty toast, since optString returns
            // an empty string.
            if ("200".equals(object.optString("status"))) {
                MToast.show(owner.context, object.optString("info"), 0);
            } else {
                MToast.show(owner.context, object.optString("info"), 0);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            LogUtil.log(e.toString());
            MToast.show(owner.context, "发送失败", 0);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Any failed request, whether a network error or an error status, shows the same message;
        // the body is ignored.
        MToast.show(owner.context, "发送失败", 0);
    }
}
