/*
 * Forwards share results from the platform callbacks to a Handler.Callback through
 * UIHandler.sendMessage. A cancel sends what 0. An error logs the platform and sends what 1. A
 * completion sends arg1 1, with the action in arg2 and the platform in obj.
 */
package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galvotia.bolonggame.utils.LogUtil;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    ShareActionListener(Handler.Callback activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message message = new Message();
        message.what = 0;
        UIHandler.sendMessage(message, activity);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Message message = new Message();
        // A completion leaves what at its default of 0, the same as a cancel, so the receiver must
        // check arg1 to tell them apart.
        message.arg1 = 1;
        message.arg2 = action;
        // The result map is not forwarded. Only the platform and the action reach the callback.
        message.obj = platform;
        UIHandler.sendMessage(message, activity);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message message = new Message();
        message.what = 1;
        LogUtil.log((new StringBuilder()).append("").append(platform).toString());
        UIHandler.sendMessage(message, activity);
    }

    final Handler.Callback activity;
}
