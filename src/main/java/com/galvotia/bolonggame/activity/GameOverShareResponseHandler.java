/*
 * Reports the result of a share request as a toast on GameOverActivity and shows nothing once the
 * activity is finishing. Network failures, statuses other than "200" and bodies that fail to
 * decode or parse all end in the same failure toast.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.widget.Toast;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class GameOverShareResponseHandler extends AsyncHttpResponseHandler {
    final GameOverActivity activity;

    GameOverShareResponseHandler(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (!activity.isFinishing()) {

                // The body is decoded as UTF-8 and logged before its status is checked.
                String r = new String(responseBody, "utf-8");
                JSONObject data = new JSONObject(r);
                LogUtil.print(r);
                // Only status "200" counts as success; an unreadable body is caught below and
                // reported as a failure.
                if ("200".equals(data.optString("status"))) {
                    MToast.show(activity, "分享成功", Toast.LENGTH_SHORT);
                    activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                } else {
                    MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);


                }
            }

        } catch (Exception e) {
            // The catch takes any Exception, including the one thrown for a null body; it logs the
            // exception text and reports the failure only if the activity is still alive.
            LogUtil.print(String.valueOf(e));
            if (!activity.isFinishing()) {
                MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
            }
        }
    }
}
