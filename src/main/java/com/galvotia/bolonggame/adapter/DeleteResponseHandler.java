package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.SocketMessageHandler;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseHandler extends AsyncHttpResponseHandler {
    final TopicAdapter adapter;
    final MDialog dialog;

    DeleteResponseHandler(TopicAdapter topicAdapter, MDialog mDialog) {
        this.adapter = topicAdapter;
        this.dialog = mDialog;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The dialog is dismissed before parsing, so it closes even if parsing fails.
            if (!this.adapter.activity.isFinishing()) {
                this.dialog.dismiss();
            }
            String content = new String(responseBody, "utf-8");
            LogUtil.print(content);
            // Compared as the string "200". optString also turns a numeric 200 into "200".
            if ("200".equals(new JSONObject(content).optString("status"))) {
                // On success the whole list is reloaded rather than the topic being removed
                // locally.
                this.adapter.activity.requestTopicList("firstrefurbish");
                SocketMessageHandler.notifyUpdate(this.adapter.activity);
            } else {
                MToast.show(this.adapter.activity, "删除失败", 0);
            }
            LogUtil.log(content);
        } catch (UnsupportedEncodingException | JSONException e) {
            MToast.show(this.adapter.activity, "删除失败", 0);
        }
    }

    /**
     * A failed request only closes the dialog. No toast is shown.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!this.adapter.activity.isFinishing()) {
            this.dialog.dismiss();
        }
    }
}
