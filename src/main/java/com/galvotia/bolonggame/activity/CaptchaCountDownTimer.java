package com.galvotia.bolonggame.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

/** The "get code" button shows the seconds left and can be tapped again when they are over. */
class CaptchaCountDownTimer extends CountDownTimer {
    final TextView button;

    CaptchaCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        this(activity.getCodeButton, millisInFuture, countDownInterval);
    }

    CaptchaCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("获取验证码");
    }
}
