/*
 * Handles the reply to the registration request sent from the bottom button. On status "200" it
 * relabels signButton to the return text, asks the main activity for the registration list and
 * sets connecting, so the next click hides the dialog instead of requesting again. Network
 * failures show the retry toast; malformed JSON or any other status leaves everything unchanged.
 */
package com.galvotia.bolonggame.activity;

import android.widget.Toast;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MainStatusResponseHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;

    MainStatusResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(
                activity,
                "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            JSONObject json;
            try {
                json = new JSONObject(result);
                String status = json.optString("status");
                if ("200".equals(status)) {
                    activity.signButton.setText("返回");
                    activity.requestRegistrationList();
                    // connecting is set only after the list request is issued, and only on
                    // success, so a failed request leaves the button in request mode.
                    activity.connecting = true;
                }
            } catch (JSONException e) {
            }
        } catch (UnsupportedEncodingException e) {
        }
    }
}
