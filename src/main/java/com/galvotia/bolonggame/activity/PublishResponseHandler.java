package com.galvotia.bolonggame.activity;

import android.widget.Toast;

import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The reply of publish: on 200 the chosen pictures are dropped and the screen closes (its caller
 * loads its list again).
 */
class PublishResponseHandler extends AsyncHttpResponseHandler {
    final PublishTopicActivity activity;
    final MDialog dialog;

    PublishResponseHandler(PublishTopicActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            if (200 == json.optInt("status")) {
                FileBitmapLoader.loadQueue.clear();
                activity.setResult(PublishTopicActivity.RESULT_OK);
                activity.finish();
            } else {
                MToast.show(activity, json.optString("info", "发布失败"), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            MToast.show(activity, "发布失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        MToast.show(activity, "发布失败", Toast.LENGTH_SHORT);
    }
}
