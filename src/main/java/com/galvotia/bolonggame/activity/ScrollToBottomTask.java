package com.galvotia.bolonggame.activity;

/**
 * Posted after the room chat opens: shows the newest message.
 */
class ScrollToBottomTask implements Runnable {
    final RoomChatActivity activity;

    ScrollToBottomTask(RoomChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.messageList != null) {
            activity.messageList.setSelection(activity.messages.size());
        }
    }
}
