/*
 * Handles the server reply to the add-friend address-book request for an AddFriendActivity. A
 * reply with status "200" and at least one entry in any of the three directory lists opens
 * AddressBookActivity with the raw JSON text and closes the calling activity. Every other outcome
 * shows a toast. The activity's loadingDialog is hidden on the network-failure, JSON-error and
 * handled-status paths. Each hide is guarded against null, since the dialog may not exist.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.widget.Toast;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友 response 解析
 */
class AddFriendResponseHandler extends AsyncHttpResponseHandler {
    /**
     * The activity whose dialog, toasts and navigation this handler drives; it is held for the
     * handler's whole lifetime.
     */
    final AddFriendActivity activity;

    AddFriendResponseHandler(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.hide();
        }
        // 错误
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            JSONObject data = null;
            try {
                data = new JSONObject(result);
                // optString returns an empty string for a missing status, so a reply without one
                // takes the error-toast branch instead of throwing.
                if ("200".equals(data.optString("status"))) {
                    // getJSONObject throws JSONException if data or directory is missing, and the
                    // catch below handles that.
                    JSONObject obj = data.getJSONObject("data").getJSONObject("directory");
                    // The contact read counts as failed only when all three lists are empty.
                    // getJSONArray throws if any list is absent.
                    if (obj.getJSONArray("not_friend_list").length() <= 0
                            && obj.getJSONArray("friend_list").length() <= 0
                            && obj.getJSONArray("invite_list").length() <= 0) {
                        MToast.show(activity, "获取通讯录失败，请检查通讯录权限是否打开", Toast.LENGTH_SHORT);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, AddressBookActivity.class);
                        // The whole response text goes under "address_book", not just the
                        // directory, so AddressBookActivity has to parse it again.
                        intent.putExtra("address_book", result);
                        activity.startActivity(intent);
                        // Finishing this screen means pressing back in the address book does not
                        // return here.
                        activity.finish();
                    }
                } else {
                    // 错误
                    MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
                }
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.hide();
                }
            } catch (JSONException e) {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.hide();
                }
                MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
            }
        } catch (UnsupportedEncodingException e1) {
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }
}
