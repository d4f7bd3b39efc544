package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/**
 * Socket callback of the room chat. Room messages (20013) arrive by broadcast
 * (RoomMessageReceiver2); every other reply goes to the open room (so that its game still begins),
 * else to the shared handling on the main thread.
 */
class RoomChatSocketListener implements ISocketResponse {
    final RoomChatActivity activity;

    RoomChatSocketListener(RoomChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String data) {
    }

    @Override
    public void onSocketResponse(int code, String data) {
        if (code != 20013 && RoomActivity.instance != null) {
            RoomActivity.instance.socketListener.onSocketResponse(code, data);
        } else if (code != 20013) {
            activity.chatHandler.obtainMessage(5, code, 0, data).sendToTarget();
        }
    }
}
