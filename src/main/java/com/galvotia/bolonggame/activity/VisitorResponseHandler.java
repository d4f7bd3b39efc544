/*
 * Handles the visitor-list request from PersonalSpaceActivity and opens the ACTION_VISITOR screen
 * with the list text. A reply with status "200" is cached under "visitor" before the screen opens.
 * On a failure the cached text is used instead, and with nothing cached a toast appears. Both
 * paths build the same intent: they mark isMySpace as "1" or "0" and, for another user's space,
 * forward look_user_id from the activity's own intent.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;

import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VisitorResponseHandler extends AsyncHttpResponseHandler {
    final PersonalSpaceActivity activity;
    final MDialog dialog;
    VisitorResponseHandler(PersonalSpaceActivity activity, MDialog dialog) { this.activity = activity; this.dialog = dialog; }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) dialog.dismiss();
        // fall back to the cached visitor list when offline
        String text = CacheUtils.read(activity, "visitor");
        // Null or empty cached text counts as no cache and leads to the toast.
        if (text != null && !"".equals(text)) {
            // isMySpace decides which extras the visitor screen gets, and the flag travels as the
            // string "1" or "0", not as a boolean.
            if (activity.isMySpace) {
                Intent intent = new Intent();
                intent.setAction("com.galvotia.bolonggame.ACTION_VISITOR");
                intent.putExtra("isMySpace", "1");
                intent.putExtra("visitor", text);
                activity.startActivityForResult(intent, 0);
                activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            } else {
                Intent intent = new Intent();
                intent.setAction("com.galvotia.bolonggame.ACTION_VISITOR");
                intent.putExtra("isMySpace", "0");
                intent.putExtra("visitor", text);
                // look_user_id is copied from the intent that opened PersonalSpaceActivity; if
                // that extra is absent, null is put.
                intent.putExtra("look_user_id", activity.getIntent().getStringExtra("look_user_id"));
                activity.startActivityForResult(intent, 0);
                activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            }
        } else {
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
        }
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String text = new String(responseBody, "utf-8");
            // The body is parsed here only to read the status; the raw text, not the parsed
            // object, is cached and passed on.
            JSONObject json = new JSONObject(text);
            if (!activity.isFinishing()) dialog.dismiss();
            String status = json.optString("status");
            if ("200".equals(status)) {
                // The list is cached only after a 200 status, so a later failure replays the last
                // good list.
                CacheUtils.write(activity, "visitor", text);
                if (activity.isMySpace) {
                    Intent intent = new Intent();
                    intent.setAction("com.galvotia.bolonggame.ACTION_VISITOR");
                    intent.putExtra("isMySpace", "1");
                    intent.putExtra("visitor", text);
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.galvotia.bolonggame.ACTION_VISITOR");
                    intent.putExtra("isMySpace", "0");
                    intent.putExtra("visitor", text);
                    intent.putExtra("look_user_id", activity.getIntent().getStringExtra("look_user_id"));
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                }
            } else {
                // A parsed reply with any other status shows the toast without touching the cache
                // or falling back to it.
                MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            // A decode or parse error is treated as a network failure: onFailure dismisses the
            // dialog and falls back to the cache, so a non-JSON error page still shows the last
            // saved visitors.
            onFailure(statusCode, headers, responseBody, e);
        }
    }
}
