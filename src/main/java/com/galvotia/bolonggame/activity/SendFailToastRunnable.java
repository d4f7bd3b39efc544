/*
 * Shows a short failure toast over the chat activity, reached through the SendTextRunnable that
 * posted this task to the UI thread.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.widget.MToast;

class SendFailToastRunnable implements Runnable {
    final SendTextRunnable owner;

    SendFailToastRunnable(SendTextRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        MToast.show(owner.activity, "发送失败", 0);
    }
}
