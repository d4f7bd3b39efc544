/*
 * Message handler for ChatActivity2; the MyHandler base sees each message first. By what: 1 sends
 * the text in obj, 2 reloads the messages, 3 creates or refreshes the list adapter, 4 sends an
 * image by the URL in obj, 5 marks this conversation read in the message database, and 6
 * dispatches a socket packet.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.galvotia.bolonggame.adapter.ChatMsgAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.SocketMessageHandler;

class ChatHandler extends MyHandler {
    final ChatActivity2 activity;

    /**
     * Two activities are taken: the chat screen this handler drives, and the one passed up to the
     * MyHandler base.
     */
    ChatHandler(ChatActivity2 activity, Activity activity1) {
        super(activity1);
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1: // '\001'
                String textContent = (String) message.obj;
                activity.sendTextMessage(textContent, false);
                break;
            case 2: // '\002'
                // Exceptions from refreshMessages are swallowed, so a failed reload does not stop
                // the handler.
                try {
                    activity.refreshMessages();
                    break;
                } catch (Exception e) {
                }
                break;
            case 3: // '\003'
                // The adapter is created on the first 3 message and bound to the list; later 3
                // messages only notify it of changes.
                if (activity.messageAdapter == null) {
                    activity.messageAdapter = new ChatMsgAdapter(activity, activity.messages, activity.myPortrait);
                    activity.messageList.setAdapter(activity.messageAdapter);
                } else {
                    activity.messageAdapter.notifyDataSetChanged();
                }
                break;
            case 4: // '\004'
                String imageUrl = (String) message.obj;
                LogUtil.logError(imageUrl);
                activity.sendImageMessage(imageUrl);
                break;
            case 5:
                // Built as the argument to markMsgRead, naming the partner as sender and this user
                // as receiver, with read flag "1" and bak1 "chat".
                Msg msg = new Msg();
                msg.setFromUser(activity.chatPartnerName);
                msg.setToUser(activity.myUsername);
                msg.setIsReaded("1");
                msg.setBak1("chat");
                MainActivity.instance.getMessageDb().markMsgRead(msg);
                break;
            case 6:
                try {
                    MessageBuilder messagebuilder = new MessageBuilder();
                    // Seconds since the epoch, cast to int. If now is 1000 seconds, the text given
                    // to build is "1000,13,-1".
                    long now = System.currentTimeMillis() / 1000;
                    int temp = (int) now;
                    String data = messagebuilder.build(temp + ",13,-1");
                    SocketMessageHandler.dispatch((Context) activity, data);
                } catch (Exception e) {

                }
                break;
        }
    }
}
