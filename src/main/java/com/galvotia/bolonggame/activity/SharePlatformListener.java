/*
 * Forwards ShareSDK share results to a Handler.Callback through Mob's UIHandler. Cancel sends what
 * 0 and error sends what 1. Completion sets arg1 to 1, arg2 to the action and obj to the platform,
 * and leaves what at its default of 0. The callback therefore tells cancel and completion apart by
 * arg1.
 */
package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galvotia.bolonggame.utils.LogUtil;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * ShareSDK 平台监听器。
 */
class SharePlatformListener implements PlatformActionListener {
    private final Handler.Callback activity;

    SharePlatformListener(Handler.Callback activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, activity);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, activity);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        LogUtil.log("" + platform);
        UIHandler.sendMessage(msg, activity);
    }
}
