/*
 * A countdown whose ticks do nothing. When it finishes it builds a message from the current Unix
 * time in seconds followed by ",9,-1" and passes it to SocketMessageHandler as if it came from the
 * socket. It then cancels the activity's onlineTimer if one exists.
 */
package com.galvotia.bolonggame.activity;

import android.content.Context;
import android.os.CountDownTimer;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.SocketMessageHandler;

class MainCountdownTimer extends CountDownTimer {
    final MainActivity activity;

    MainCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        try {
            MessageBuilder messageBuilder = new MessageBuilder();
            SocketMessageHandler
                    .handle((Context) activity, messageBuilder
                            .build((int) (System.currentTimeMillis() / 1000L) + ",9,-1"));
            LogUtil.print(String.valueOf(System.currentTimeMillis()));
            if (activity.onlineTimer != null) {
                activity.onlineTimer.cancel();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
