package com.galvotia.bolonggame.activity;

/**
 * Sends the location message that sendLocation has just added to the list; sendLocation itself
 * saves the session.
 */
class SendLocationRunnable implements Runnable {
    final ChatActivity2 activity;
    final String location;

    SendLocationRunnable(ChatActivity2 activity) {
        this.activity = activity;
        this.location = activity.messages.get(activity.messages.size() - 1).getContent();
    }

    public void run() {
        try {
            activity.extraText = "msg_type_location";
            activity.sendPacket(location, activity.extraText);
            activity.handler.sendEmptyMessage(6);
        } catch (Exception e) {
        }
    }
}
