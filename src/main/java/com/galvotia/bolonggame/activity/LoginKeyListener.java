/*
 * Back-key listener for the login loading dialog: Back dismisses the dialog, closes the main
 * socket client if one exists, and finishes the login activity.
 */
package com.galvotia.bolonggame.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.galvotia.bolonggame.utils.LogUtil;

/**
 * 登录加载中对话框的返回键监听器
 */
class LoginKeyListener implements DialogInterface.OnKeyListener {
    final LoginActivity activity;

    LoginKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 回退键
            dialog.dismiss();
            // Both the main activity and its socket client may be absent here; each is checked
            // before the close.
            if (MainActivity.instance != null
                    && MainActivity.instance.socketClient != null) {
                LogUtil.print("关闭连接!");
                MainActivity.instance.socketClient.close();
            }
            activity.finish();
            // Returning true consumes Back; every other key returns false and keeps the dialog's
            // default handling.
            result = true;
        }
        return result;
    }
}
