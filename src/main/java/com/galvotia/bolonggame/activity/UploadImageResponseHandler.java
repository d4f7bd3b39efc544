/*
 * Handles the HTTP reply to a chat image upload; the progress dialog is dismissed in either case.
 * Failures show a send-failed toast, and upload progress is only logged. On status "200", the
 * first entry of data.message supplies a thumbfileurl. That URL is posted to the chat handler as
 * message 4, so ChatHandler sends it as an image message.
 */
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

class UploadImageResponseHandler extends AsyncHttpResponseHandler {
    final ChatActivity2 activity;
    final MDialog dialog;

    UploadImageResponseHandler(ChatActivity2 activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        dialog.dismiss();
        LogUtil.logError("上传图片失败");
        if (responseBody != null) {
            try {
                LogUtil.logError("上传图片" + new String(responseBody, "utf-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        MToast.show(activity, "发送失败", 0);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // super is called first so the base class's own progress handling still runs.
        super.onProgress(bytesWritten, totalSize);
        LogUtil.logInfo("bytesWritten:" + bytesWritten + "totalSize:" + totalSize);
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        try {
            dialog.dismiss();
            String responseBody = new String(responseBytes, "utf-8");
            LogUtil.logError(responseBody);
            JSONObject json = new JSONObject(responseBody);
            if ("200".equals(json.optString("status"))) {
                // getJSONObject and getJSONArray throw when data or message is missing, which ends
                // in the JSONException toast.
                JSONObject data = json.getJSONObject("data");
                JSONArray messages = data.getJSONArray("message");
                // An empty message array throws JSONException, which shows a send-failed toast. A
                // missing thumbfileurl key yields an empty string, which is still sent.
                String url = messages.getJSONObject(0).optString("thumbfileurl");
                // ChatHandler case 4 reads obj back as a String and passes it to sendImageMessage.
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
