/*
 * On broadcast, marks as read the messages from the current chat partner and zeroes that session's
 * count in the chat database. It then asks the chat handler to reload the list with message 2.
 * When no session addressed to this user comes from the partner, the chat activity is finished.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.Session;

import java.util.List;

class ClearSessionReceiver extends BroadcastReceiver {
    final ChatActivity2 activity;

    ClearSessionReceiver(ChatActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Msg msg = new Msg();
        msg.setToUser(activity.myUsername);
        msg.setNick_name(activity.myNickname);
        msg.setIsReaded("1");
        msg.setBak1("chat");
        List<Session> si = MainActivity.instance.getChatDb().getSessionsTo(activity.myUsername);
        // Stays empty unless a session from the partner is found, and that is how the check below
        // tells the two cases apart.
        String from_user = "";
        for (Session s : si) {
            if (activity.chatPartnerName.equals(s.getFrom())) {
                from_user = activity.chatPartnerName;
                msg.setFromUser(activity.chatPartnerName);
                MainActivity.instance.getMessageDb().markMsgRead(msg);
                s.setMsg_column(0);
                MainActivity.instance.getChatDb().updateSession(s);
            }
        }
        if (from_user.equals("")) {
            activity.finish();
        }
        // Sent whether or not finish() was called above.
        activity.handler.sendEmptyMessage(2);
    }
}
