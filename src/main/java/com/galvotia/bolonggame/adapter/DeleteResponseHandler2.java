/*
 * Handles the server reply to a topic delete request made from TopicListAdapter. Both outcomes
 * first close the progress dialog unless the feeling activity is finishing. On success the body is
 * decoded as UTF-8 JSON. Status "200" triggers a fresh topic load and a socket-side refresh; any
 * other status, or JSON that does not parse, shows a delete-failed toast.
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

class DeleteResponseHandler2 extends AsyncHttpResponseHandler {
    final TopicListAdapter host;
    final MDialog progressDialog;

    DeleteResponseHandler2(TopicListAdapter host, MDialog progressDialog) {
        this.host =host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // The dismiss is skipped while the activity is finishing so a window that is being torn
        // down is not touched.
        if(!this.host.feelingActivity.isFinishing()) {
            this.progressDialog.dismiss();
        }

    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            if(!this.host.feelingActivity.isFinishing()) {
                this.progressDialog.dismiss();
            }

            String body = new String(bytes, "utf-8");
            LogUtil.debug(body);
            JSONObject response = new JSONObject(body);
            // A reply with no status field does not equal "200", so it is handled as a failure.
            if("200".equals(response.optString("status"))) {
                this.host.feelingActivity.requestTopics("firstrefurbish");
                SocketMessageHandler.refresh(this.host.feelingActivity);
            } else {
                MToast.show(this.host.feelingActivity, "删除失败", 0);
            }

            LogUtil.info(body);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset on Java, so this branch is not expected to run.
            ;
        } catch (JSONException e) {
            MToast.show(this.host.feelingActivity, "删除失败", 0);
        }

    }
}
