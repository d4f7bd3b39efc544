package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.utils.SocketMessageHandler;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The reply to CommunityAdapter.deleteTopic: on 200 the community list loads again.
 */
class CommunityDeleteResponseHandler extends AsyncHttpResponseHandler {
    final CommunityAdapter adapter;
    final MDialog dialog;

    CommunityDeleteResponseHandler(CommunityAdapter adapter, MDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!adapter.activity.isFinishing()) {
            dialog.dismiss();
        }
        try {
            if ("200".equals(new JSONObject(new String(responseBody, "utf-8")).optString("status"))) {
                adapter.activity.loadTopics("firstrefurbish");
                SocketMessageHandler.notifyUpdate(adapter.activity);
                return;
            }
        } catch (Exception e) {
        }
        MToast.show(adapter.activity, "删除失败", 0);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!adapter.activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
