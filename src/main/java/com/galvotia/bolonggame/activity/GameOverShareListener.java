/*
 * Turns share-platform callbacks into messages for GameOverActivity and sends them through
 * UIHandler with the activity as the callback. Cancel sends what 0 and error sends what 1, while
 * completion sends arg1 1 with the action in arg2 and the platform in obj.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.galvotia.bolonggame.utils.LogUtil;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class GameOverShareListener implements PlatformActionListener {
    final GameOverActivity activity;

    GameOverShareListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // 取消
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, activity);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // 成功
        Message msg = new Message();
        // what keeps its default of 0, so a completion message is told apart from a cancel only by
        // arg1.
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, activity);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // 失败
        Message msg = new Message();
        msg.what = 1;
        LogUtil.log(platform + "");
        UIHandler.sendMessage(msg, activity);
    }
}
