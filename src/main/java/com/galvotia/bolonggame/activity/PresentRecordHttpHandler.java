/*
 * HTTP callback for present records. It closes the loading dialog, then on status "200" hands the
 * whole response string to parseRecords.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PresentRecordHttpHandler extends AsyncHttpResponseHandler {
    final PresentRecordActivity activity;
    final MDialog dialog;

    PresentRecordHttpHandler(PresentRecordActivity activity, MDialog mdialog) {
        this.activity = activity;
        this.dialog = mdialog;
    }

    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
        if (!activity.isFinishing())
            dialog.dismiss();
    }

    public void onSuccess(int i, Header[] headers, byte[] responseBody) {
        try {
            if (!activity.isFinishing()) {
                // The dialog closes before parsing, so it goes away even when the body turns out
                // not to be JSON.
                dialog.dismiss();
            }
            String s = new String(responseBody, "utf-8");
            LogUtil.logResponse(s);
            // Encoding and JSON errors, including any that parseRecords raises, are swallowed with
            // no message to the user.
            if ("200".equals((new JSONObject(s)).optString("status"))) {
                activity.parseRecords(s);
            }
        } catch (UnsupportedEncodingException |JSONException e) {
        }
    }
}
