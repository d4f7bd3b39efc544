/*
 * Handles the HTTP reply to an activity lookup made from ActiveActivity. When the activity is not
 * finishing, any failure or any reply that parses closes the progress dialog. A reply whose status
 * field is "200" opens ActiveInfoActivity with the raw body as an extra. A network failure, any
 * other status or an unparsable body shows the same toast instead.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ActiveResponseHandler extends AsyncHttpResponseHandler {
    ActiveResponseHandler(ActiveActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
        // The guard skips dismissal once the activity is finishing, so a reply that arrives after
        // the user has left does not touch its dialog.
        if (!activity.isFinishing())
            dialog.dismiss();
        MToast.show(activity, "\u54CE\u5466\uFF0C\u5C0F\u80E1\u5DF4\u53D1\u73B0\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u518D\u8BD5\u8BD5\uFF01", 0);
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        try {
            String body = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(body);
            // Dismissal happens after parsing; a body that fails to parse closes the dialog in
            // the catch below, and any parseable reply closes it here.
            if (!activity.isFinishing())
                dialog.dismiss();
            // optString returns an empty string when status is absent, so a body without that
            // field takes the else branch like any other non-200 status.
            if ("200".equals(json.optString("status"))) {
                Intent intent = new Intent(activity, ActiveInfoActivity.class);
                // The whole reply body is handed over, not a parsed part, under the key
                // "activie_info", so ActiveInfoActivity must read that exact key.
                intent.putExtra("activie_info", body);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            } else {
                MToast.show(activity, "\u54CE\u5466\uFF0C\u5C0F\u80E1\u5DF4\u53D1\u73B0\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u518D\u8BD5\u8BD5\uFF01", 0);
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch only logs and leaves the dialog as it is.
            LogUtil.logError("\u7F51\u7EDC\u5F02\u5E38", e);
        } catch (JSONException e) {
            LogUtil.logError("\u7F51\u7EDC\u5F02\u5E38", e);
            if (!activity.isFinishing())
                dialog.dismiss();
            MToast.show(activity, "\u54CE\u5466\uFF0C\u5C0F\u80E1\u5DF4\u53D1\u73B0\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u518D\u8BD5\u8BD5\uFF01", 0);
        }
    }

    final ActiveActivity activity;
    final MDialog dialog;
}
