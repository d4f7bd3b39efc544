package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The reply to a room chat image upload: the first URL of data.message is sent to the room as an
 * image message (RoomChatHandler, what 4). The loading dialog closes either way.
 */
class ImageUploadCallback extends AsyncHttpResponseHandler {
    final RoomChatActivity activity;
    final MDialog dialog;

    ImageUploadCallback(RoomChatActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(new String(body, "utf-8"));
            if ("200".equals(json.optString("status"))) {
                Message message = new Message();
                message.what = 4;
                message.obj = json.getJSONObject("data").getJSONArray("message").getJSONObject(0).optString("fileurl");
                activity.chatHandler.sendMessage(message);
                return;
            }
        } catch (Exception e) {
        }
        MToast.show(activity, "发送失败", 0);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        dialog.dismiss();
        MToast.show(activity, "发送失败", 0);
    }
}
