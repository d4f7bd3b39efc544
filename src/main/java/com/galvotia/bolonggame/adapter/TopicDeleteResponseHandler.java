/*
 * Handles the server reply to a topic delete request. It closes the progress dialog and parses the
 * body as UTF-8 JSON. On status 200 it reloads the owning activity's list and broadcasts a
 * refresh; any other status, or a body that cannot be parsed, shows a failure toast. A network
 * failure only closes the dialog.
 */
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

class TopicDeleteResponseHandler extends AsyncHttpResponseHandler {

    final CommunityTopicAdapter owner;
    final MDialog dialog;

    TopicDeleteResponseHandler(CommunityTopicAdapter owner, MDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The dialog is dismissed only while the activity is still alive.
            if (!owner.activity.isFinishing()) {
                dialog.dismiss();
            }
            String response = new String(responseBody, "utf-8");
            LogUtil.debug(response);
            JSONObject json = new JSONObject(response);
            String status = json.optString("status");
            // Status is compared as a string, and a missing key makes optString return an empty
            // string, which falls to the failure branch.
            if ("200".equals(status)) {
                owner.activity.refresh("firstrefurbish");
                SocketMessageHandler.notifyRefresh(owner.activity);
            } else {
                MToast.show(owner.activity, "删除失败", 0);
            }
            LogUtil.info(response);
        } catch (UnsupportedEncodingException | JSONException e) {
            MToast.show(owner.activity, "删除失败", 0);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // No toast is shown on a network failure, so the user sees only the dialog close.
        if (!owner.activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
