/*
 * Moves keyboard focus to ChatActivity2's input field when run.
 */
package com.galvotia.bolonggame.activity;

class ChatFocusRunnable implements Runnable {
    final ChatActivity2 activity;

    ChatFocusRunnable(ChatActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.inputEdit.requestFocus();
    }
}
