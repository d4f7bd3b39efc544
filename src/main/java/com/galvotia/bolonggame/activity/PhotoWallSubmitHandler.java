/*
 * Handles the photo-wall submit reply while the activity is not finishing. Status "200" shows a
 * success toast and reloads the photo list through loadPhotoList; any other status shows a failure
 * toast. The dialog is closed in both cases. JSON errors and transport failures also show a
 * failure toast and close the dialog, again only while the activity is not finishing.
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

/**
 * 提交响应处理器
 */
class PhotoWallSubmitHandler extends AsyncHttpResponseHandler {

    private final PhotoWallActivity activity;
    private final MDialog dialog;

    PhotoWallSubmitHandler(PhotoWallActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Unparsable replies are printed, toast a failure and dismiss the dialog.
        try {
            String json = new String(responseBody, "utf-8");
            JSONObject object = new JSONObject(json);
            LogUtil.log(json);
            // If the activity is finishing, no toast is shown, the list is not reloaded and the
            // dialog is left alone.
            if (!activity.isFinishing()) {
                if ("200".equals(object.optString("status"))) {
                    MToast.show(activity, "提交成功", 1000);
                    activity.loadPhotoList();
                } else {
                    MToast.show(activity, "提交失败", 1000);
                }
                dialog.dismiss();
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this branch is not reached in
            // practice.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            if (!activity.isFinishing()) {
                MToast.show(activity, "提交失败", 1000);
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            MToast.show(activity, "提交失败", 1000);
            dialog.dismiss();
        }
    }
}
