/*
 * Runs on the UI thread with a socket login reply and its code. On status "200" it passes the raw
 * reply and code to SocketMessageHandler for the main activity, marks the stored password as valid
 * and reports the JPush registration ID. On any other status it hides the loading dialog, marks
 * the password invalid, clears the saved username and password, and closes the main socket.
 * Statuses 101, 102 and 103 also show a toast.
 */
package com.galvotia.bolonggame.activity;

import cn.jpush.android.api.JPushInterface;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.PushApi;
import com.galvotia.bolonggame.utils.SocketMessageHandler;
import com.galvotia.bolonggame.widget.MToast;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseTask implements Runnable {
    final LoginSocketListener owner;
    final String response;
    final int code;

    LoginResponseTask(LoginSocketListener owner, String response, int code) {
        this.owner = owner;
        this.response = response;
        this.code = code;
    }

    @Override
    public void run() {
        LogUtil.print("登录");
        LogUtil.print(response);
        try {
            JSONObject root = new JSONObject(response);
            LogUtil.print("====login===" + response);
            String status = root.optString("status");
            if ("200".equals(status)) {// 登录成功
                LogUtil.print("登录");
                // The reply is handled in the context of MainActivity.instance, not the login
                // activity that owns this listener.
                SocketMessageHandler.handle(MainActivity.instance,
                        response, code);
                // pwd_is_true holds "1" after a successful login and "0" after a failed one.
                PrefUtils.put(owner.activity, "pwd_is_true", "1");
                // 更新注册号
                PushApi.updateRegistrationId(
                        JPushInterface.getRegistrationID(owner.activity.getApplication()),
                        owner.activity);
            } else {// 登录失败
                LogUtil.print("登录失败");
                owner.activity.loadingDialog.hide();
                PrefUtils.put(owner.activity, "pwd_is_true", "0");
                // Both saved credentials are removed on failure, not only the password.
                PrefUtils.remove(owner.activity, "username");
                PrefUtils.remove(owner.activity, "pwd");
                LogUtil.print("===txt======" + response);
                // socketClient is dereferenced without a check, so the main activity and its
                // socket client must exist when a login fails.
                MainActivity.instance.socketClient.close();
                // 101 means wrong password, 102 unknown account and 103 repeated login; any other
                // failure status gets no toast, only the cleanup above.
                if ("101".equals(status)) {// 密码有误
                    MToast.show(owner.activity.context,
                            "输入的密码有误！",
                            android.widget.Toast.LENGTH_SHORT);
                } else if ("102".equals(status)) {// 账号不存在
                    MToast.show(owner.activity.context,
                            "账号不存在！",
                            android.widget.Toast.LENGTH_SHORT);
                } else if ("103".equals(status)) {// 重复登录
                    MToast.show(owner.activity.context,
                            "重复登录！",
                            android.widget.Toast.LENGTH_SHORT);
                }
            }
        } catch (JSONException e) {
        }
    }
}
