/*
 * Opens MoodsRankActivity with "hot_rank" data, taken from the network or from the cache. A
 * response with status "200" is saved as hot_rank.txt and passed raw as the extra. Any other
 * status, decoding error or parse error is routed to onFailure. onFailure uses the cached text if
 * there is any and otherwise shows a network toast. The progress dialog is dismissed on every
 * path.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;

import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HotRankHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;
    final MDialog dialog;

    HotRankHandler(MainActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        String test = CacheUtils.read(activity, "hot_rank.txt");
        dialog.dismiss();
        // Only non-empty cached text opens the screen, so an earlier response is shown rather than
        // nothing.
        if (test != null && !"".equals(test)) {
            Intent intent = new Intent();
            intent.putExtra("hot_rank", test);
            intent.setClass(activity, MoodsRankActivity.class);
            activity.startActivityForResult(intent, 0);
        } else {
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            String test = new String(body, "utf-8");
            dialog.dismiss();
            JSONObject obj = new JSONObject(test);
            if ("200".equals(obj.optString("status"))) { //表示请求数据成功
                CacheUtils.save(activity, "hot_rank.txt", test);
                Intent intent = new Intent();
                intent.putExtra("hot_rank", test);
                intent.setClass(activity, MoodsRankActivity.class);
                activity.startActivityForResult(intent, 0);
            } else {
                // A null error marks a non-200 status; onFailure never reads the error, so the
                // cache fallback still applies.
                onFailure(statusCode, headers, body, null);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            onFailure(statusCode, headers, body, e);
        }
    }
}
