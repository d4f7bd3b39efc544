/*
 * HTTP callback for a photo delete request. It decodes the UTF-8 body as JSON, reloads the photo
 * list when status is "200", and otherwise shows a delete-failed toast (删除失败). The progress dialog
 * passed in is dismissed after success, after a server-side failure, after bad JSON and after a
 * network failure, but only while the activity is not finishing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PhotoDeleteHandler extends AsyncHttpResponseHandler {
    final PhotoWallActivity activity;
    final MDialog dialog;

    PhotoDeleteHandler(PhotoWallActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        if (!activity.isFinishing()) {
            MToast.show(activity, "删除失败", 1000);
            dialog.dismiss();
        }
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String body = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(body);
            // Logging comes after parsing, so a body that is not JSON throws first and is never
            // logged.
            LogUtil.logResponse(body);
            if (!activity.isFinishing()) {
                // optString yields an empty string when status is missing, which leads to the
                // failure toast.
                if ("200".equals(json.optString("status"))) {
                    activity.loadPhotoList();
                } else {
                    MToast.show(activity, "删除失败", 1000);
                }
                dialog.dismiss();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        } catch (JSONException e) {
            if (!activity.isFinishing()) {
                MToast.show(activity, "删除失败", 1000);
                dialog.dismiss();
            }
        }
    }
}
