package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.utils.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP reply for a chat image upload. The progress dialog is dismissed on both outcomes.
 */
class UploadImageResponseHandler extends AsyncHttpResponseHandler {
    final ChatActivity2 activity;
    final MDialog dialog;

    UploadImageResponseHandler(ChatActivity2 activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
        dialog.dismiss();
        LogUtil.logError("上传图片失败");
        // The failure body may be null. It is logged only when present. A send-failed toast is
        // always shown.
        if (arg2 != null) {
            try {
                LogUtil.logError("上传图片" + new String(arg2, "utf-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        MToast.show(activity, "发送失败", 0);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
        LogUtil.logInfo("bytesWritten:" + bytesWritten + "totalSize:" + totalSize);
    }

    public void onSuccess(int status_code, Header[] arg1, byte[] arg2) {
        try {
            dialog.dismiss();
            String responseBody = new String(arg2, "utf-8");
            LogUtil.logError(responseBody);
            JSONObject data_j = new JSONObject(responseBody);
            // On status "200", the first entry of data.message supplies thumbfileurl. That URL
            // goes to the handler as what 4, which sends the image message.
            if ("200".equals(data_j.optString("status"))) {
                JSONObject data_j2 = data_j.getJSONObject("data");
                JSONArray json_array = data_j2.getJSONArray("message");
                // An empty message array throws JSONException, which shows a send-failed toast. A
                // missing thumbfileurl key yields an empty string, which is still sent.
                String url = json_array.getJSONObject(0).optString("thumbfileurl");
                Message message = new Message();
                message.what = 4;
                message.obj = url;
                activity.handler.sendMessage(message);
            } else {
                MToast.show(activity, "发送失败", 0);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            MToast.show(activity, "发送失败", 0);
        }

    }
}
