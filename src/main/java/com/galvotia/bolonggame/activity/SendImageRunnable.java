/*
 * Sends an image message with extraText "1" through the chat activity, then asks its handler for
 * message 6.
 */
package com.galvotia.bolonggame.activity;

class SendImageRunnable implements Runnable {
    final ChatActivity2 activity;
    final String text;

    SendImageRunnable(ChatActivity2 activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        try {
            activity.extraText = "1";
            activity.sendPacket(text, activity.extraText);
            activity.handler.sendEmptyMessage(6);
        } catch (Exception e) {
        }
        // The session is saved even when sending throws, because the catch is empty.
        activity.saveSession("1", "[图片]");
    }
}
