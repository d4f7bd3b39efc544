/*
 * Text counterpart of SendImageRunnable. It sends with extraText "0" and triggers handler message
 * 6; on any exception it posts SendFailToastRunnable to the UI thread.
 */
package com.galvotia.bolonggame.activity;

class SendTextRunnable implements Runnable {
    final ChatActivity2 activity;
    final String text;

    SendTextRunnable(ChatActivity2 activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        try {
            activity.extraText = "0";
            activity.sendPacket(text, activity.extraText);
            activity.handler.sendEmptyMessage(6);
        } catch (Exception e) {
            activity.runOnUiThread(new SendFailToastRunnable(this));
        }
        // The session is saved whether or not the send succeeded.
        activity.saveSession("0", text);
    }
}
