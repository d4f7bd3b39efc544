/*
 * Applies a login result taken from the "isLoginSuccess" extra, which defaults to false when
 * absent. A failure sets the stored status to "0", removes the uid, stops the polling timer and
 * resets the profile views to guest values. A success with a stored uid and a status of "1" starts
 * the polling timer if none is running and requests the user's game data.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.util.Timer;

class LoginStateReceiver extends BroadcastReceiver {
    final MainActivity activity;

    LoginStateReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        boolean isSuccess = intent.getBooleanExtra("isLoginSuccess", false);
        if (!isSuccess) {
            PrefUtils.putString(MainActivity.instance, "status", "0");
            PrefUtils.remove(this.activity, "uid");
            // Both task and timer are cancelled and nulled, because a cancelled Timer cannot
            // schedule again and the success branch only builds new ones when these fields are
            // null.
            if (this.activity.pollTimerTask != null) {
                this.activity.pollTimerTask.cancel();
                this.activity.pollTimerTask = null;
            }
            if (this.activity.pollTimer != null) {
                this.activity.pollTimer.cancel();
                this.activity.pollTimer = null;
            }
            this.activity.noLocation = false;
            this.activity.menuLayoutOne.setVisibility(View.GONE);
            this.activity.menuLayoutTwo.setVisibility(View.GONE);
            this.activity.experienceText.setText("0/0");
            this.activity.pointsText.setText("0");
            this.activity.nicknameText.setText("游客");
            this.activity.menuNickname.setText("游客");
            this.activity.levelText.setText("Lv" + 0);
            this.activity.avatarView.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.huaba));
            this.activity.mineAvatar.setImageBitmap(BitmapUtils.decodeRawResource(this.activity, R.mipmap.icon_head_no_login));
            this.activity.genderLayout.setVisibility(View.GONE);
            this.activity.mineNickname.setText("点击注册/登录");
            this.activity.signatureText.setText("懒得只剩下灵魂了");
            return;
        }
        this.activity.noLocation = false;
        if (!"".equals(PrefUtils.getString(this.activity, "uid")) && "1".equals(PrefUtils.getString(MainActivity.instance, "status")) && !this.activity.noLocation) {
            // The null checks keep repeated success broadcasts from stacking timers; Timer(true)
            // runs on a daemon thread, and the task first runs after 1000 ms, then every 15000 ms.
            if (this.activity.pollTimer == null) {
                this.activity.pollTimer = new Timer(true);
                if (this.activity.pollTimerTask == null) {
                    // createPollTask must fill pollTimerTask before schedule reads it on the next
                    // line.
                    this.activity.createPollTask();
                    this.activity.pollTimer.schedule(this.activity.pollTimerTask, 1000, 15000);
                }
            }
            LogUtil.i("PKTimer 获取我的游戏数据！");
            this.activity.requestSingleGameData();
            LogUtil.i("PKTimer 获取完我的游戏数据！");
            this.activity.noLocation = true;
        }
    }
}
