/*
 * Handles the HTTP reply for the collect list requested from PersonalSpaceActivity and opens the
 * ACTION_COLLECTLIST screen with the raw reply text as the "collect" extra. A reply with status
 * "200" is cached under the key "collect" before that screen opens. On a network failure the
 * cached copy is used instead, and with no cached copy a toast is shown. The progress dialog is
 * dismissed on both paths, but only while the activity is not finishing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;

import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.ServerConfig;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class CollectListResponseHandler extends AsyncHttpResponseHandler {
    final PersonalSpaceActivity activity;
    final MDialog dialog;
    CollectListResponseHandler(PersonalSpaceActivity activity, MDialog dialog) { this.activity = activity; this.dialog = dialog; }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Once the activity is finishing, the dialog is left alone.
        if (!activity.isFinishing()) dialog.dismiss();
        // fall back to the cached list when offline
        String text = CacheUtils.read(activity, "collect");
        // Null or empty cached text counts as no cache, so the toast is shown instead of an empty
        // list.
        if (text != null && !"".equals(text)) {
            Intent intent = new Intent();
            intent.setAction("com.galvotia.bolonggame.ACTION_COLLECTLIST");
            intent.putExtra("collect", text);
            activity.startActivityForResult(intent, 0);
            activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        } else {
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
        }
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String text = new String(responseBody, "utf-8");
            LogUtil.log(text);
            if (!activity.isFinishing()) dialog.dismiss();
            // Any status other than "200", including a null one, gets the same toast as a network
            // failure, and the cache is left as it was.
            String status = ServerConfig.getStatus(text);
            if ("200".equals(status)) {
                LogUtil.log(text);
                // The cache is written only after a 200 status, so a later failure replays the
                // last good list.
                CacheUtils.write(activity, "collect", text);
                Intent intent = new Intent();
                intent.setAction("com.galvotia.bolonggame.ACTION_COLLECTLIST");
                intent.putExtra("collect", text);
                activity.startActivityForResult(intent, 0);
                activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            } else {
                MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
            }
        } catch (UnsupportedEncodingException e) {}
    }
}
