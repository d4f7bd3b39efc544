/*
 * Ends the login flow when a broadcast with the expected action arrives. It first hides the
 * loading dialog. On success it stores status "1", returns result 200 and finishes with the return
 * animation. On failure it drops the saved password, closes the main socket if present and shows
 * the password-error toast.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MToast;

class LoginSuccessReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginSuccessReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("com.android.qq.is_login_success")) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.hide();
            }
            // A missing extra counts as failure, because the default is false.
            boolean isLoginSuccess = intent.getBooleanExtra(
                    "isLoginSuccess", false);
            if (isLoginSuccess) {
                PrefUtils.put(activity.context,
                        "status", "1");
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.hide();
                }
                // Result 200 tells the caller that login succeeded, as opposed to 404 from the
                // cancel button.
                activity.setResult(200);
                activity.finish();
                activity.overridePendingTransition(R.anim.return_in,
                        R.anim.return_out);
            } else {// 登录失败
                LogUtil.print("登录失败toast");
                // Only the password is removed; the saved username is kept, unlike the failure
                // path in LoginResponseTask.
                PrefUtils.remove(activity, "pwd");
                if (MainActivity.instance != null
                        && MainActivity.instance.socketClient != null) {
                    LogUtil.print("关闭连接!");
                    MainActivity.instance.socketClient.close();
                }
                MToast.show(
                        activity.context,
                        activity.getString(R.string.login_password_error),
                        Toast.LENGTH_SHORT);
            }
        }
    }
}
