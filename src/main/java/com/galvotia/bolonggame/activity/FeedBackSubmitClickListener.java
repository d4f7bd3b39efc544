package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

/** "提交" in the leave question: closes it and sends the typed text like the submit button. */
class FeedBackSubmitClickListener implements View.OnClickListener {
    final FeedBackActivity activity;
    final Dialog dialog;

    FeedBackSubmitClickListener(FeedBackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message message = new Message();
        message.what = 1;
        message.obj = activity.feedBackEdit.getText().toString();
        activity.handler.sendMessage(message);
    }
}
