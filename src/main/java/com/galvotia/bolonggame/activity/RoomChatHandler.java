package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.utils.SocketMessageHandler;

/**
 * Main-thread messages of the room chat: 3 shows the reloaded messages, 4 sends an uploaded
 * image's URL, 5 hands a socket reply (code in arg1) to SocketMessageHandler.
 */
class RoomChatHandler extends MyHandler {
    final RoomChatActivity activity;

    RoomChatHandler(RoomChatActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void handleMessage(Message msg, Activity context) {
        switch (msg.what) {
            case 3:
                activity.chatAdapter.notifyDataSetChanged();
                activity.messageList.setSelection(activity.messages.size());
                break;
            case 4:
                activity.sendImage((String) msg.obj);
                break;
            case 5:
                SocketMessageHandler.handle(activity, (String) msg.obj, msg.arg1);
                break;
            default:
                break;
        }
    }
}
