package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a photo delete request; the toast and dialog are only touched while
 * the activity is not finishing.
 */
class PhotoDeleteHandler extends AsyncHttpResponseHandler {
    final PhotoWallActivity activity;
    final MDialog dialog;

    PhotoDeleteHandler(PhotoWallActivity activity, MDialog mdialog) {
        this.activity = activity;
        this.dialog = mdialog;
    }

    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
        if (!activity.isFinishing()) {
            MToast.show(activity, "删除失败", 1000);
            dialog.dismiss();
        }
    }

    public void onSuccess(int i, Header[] headers, byte[] responseBody) {
        try {
            String s = new String(responseBody, "utf-8");
            JSONObject jsonobject = new JSONObject(s);
            LogUtil.logResponse(s);
            if (!activity.isFinishing()) {
                // On status "200" the whole list is reloaded from the server instead of removing
                // the item locally. A missing status reads as "" and counts as a failure.
                if ("200".equals(jsonobject.optString("status"))) {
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
