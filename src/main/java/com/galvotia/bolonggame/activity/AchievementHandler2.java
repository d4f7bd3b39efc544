/*
 * Handles the reply to an achievement request and opens AchievementActivity with the achievement
 * JSON as the "achievement" extra. On a "200" status the raw body is cached in "achievement.txt"
 * before the screen opens. A decoding or parsing error, or a failed request, falls back to that
 * cached text, or shows a toast when nothing is cached.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;

import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AchievementHandler2 extends AsyncHttpResponseHandler {
    final MainActivity activity;
    final MDialog dialog;

    AchievementHandler2(MainActivity mainActivity, MDialog mDialog) {
        activity = mainActivity;
        dialog = mDialog;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            String string = new String(bytes, "utf-8");
            LogUtil.log(string);
            // Dismissed before parsing, so a reply whose status is not "200" closes the dialog and
            // then opens nothing and shows no toast.
            dialog.dismiss();
            JSONObject jsonObject = new JSONObject(string);
            if ("200".equals(jsonObject.optString("status"))) {
                // The cache is written only for a "200" reply, so the fallback in onFailure always
                // shows the last successful body.
                CacheUtils.saveFile(activity, "achievement.txt", string);
                Intent intent = new Intent();
                intent.putExtra("achievement", string);
                intent.setClass(activity, AchievementActivity.class);
                activity.startActivityForResult(intent, 0);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            // Routing encoding and JSON errors here means a malformed body still ends in the cache
            // fallback or the toast.
            onFailure(i, headers, bytes, e);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Fall back to the cached achievement data when the request fails
        String huodong = CacheUtils.readFile(activity, "achievement.txt");
        dialog.dismiss();
        // A null or empty cache means no successful reply has been saved yet, so there is nothing
        // to show.
        if (huodong == null || "".equals(huodong)) {
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
        } else {
            Intent intent = new Intent();
            intent.putExtra("achievement", huodong);
            intent.setClass(activity, AchievementActivity.class);
            activity.startActivityForResult(intent, 0);
        }
    }
}
