/*
 * Broadcast counterpart of LoginResponseTask that reads the login reply from the "data" extra. It
 * follows the same success and failure steps, except that SocketMessageHandler is called without a
 * code, the push registration ID is not reported, and the socket is not closed on failure.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.SocketMessageHandler;
import com.galvotia.bolonggame.widget.MToast;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginResultReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String result = intent.getStringExtra("data");
            JSONObject root = new JSONObject(result);
            String status = root.optString("status");
            // As in the socket path, status is read with optString, so "200" and numeric 200 both
            // count as success.
            if ("200".equals(status)) {// 登录成功
                LogUtil.print("登录");
                SocketMessageHandler.handle(MainActivity.instance, result);
                PrefUtils.put(activity, "pwd_is_true", "1");
            } else {// 登录失败
                LogUtil.print("登录失败");
                // The loading dialog must exist here; it is hidden before the saved credentials
                // are cleared.
                activity.loadingDialog.hide();
                PrefUtils.put(activity, "pwd_is_true", "0");
                PrefUtils.remove(activity, "username");
                PrefUtils.remove(activity, "pwd");
                // 101 wrong password, 102 unknown account, 103 repeated login; any other failure
                // status only clears the credentials.
                if ("101".equals(status)) {// 密码有误
                    MToast.show(activity.context, "输入的密码有误！",
                            android.widget.Toast.LENGTH_SHORT);
                } else if ("102".equals(status)) {// 账号不存在
                    MToast.show(activity.context, "账号不存在！",
                            android.widget.Toast.LENGTH_SHORT);
                } else if ("103".equals(status)) {// 重复登录
                    MToast.show(activity.context, "重复登录！",
                            android.widget.Toast.LENGTH_SHORT);
                }
            }
        } catch (JSONException e) {
        }
    }
}
