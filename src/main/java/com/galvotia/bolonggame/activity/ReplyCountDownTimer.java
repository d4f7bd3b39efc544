package com.galvotia.bolonggame.activity;

/** The countdown of the reset-password "get code" button. */
class ReplyCountDownTimer extends CaptchaCountDownTimer {

    ReplyCountDownTimer(FindPwd1Activity activity, long millisInFuture, long countDownInterval) {
        super(activity.getCodeButton, millisInFuture, countDownInterval);
    }
}
