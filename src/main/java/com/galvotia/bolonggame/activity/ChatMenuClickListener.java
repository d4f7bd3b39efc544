/*
 * Carries out the item picked in the message menu that ChatMenuReceiver opens. Item 0 deletes the
 * message at position, 1 clears every message, and 2 copies the message text to the clipboard.
 */
package com.galvotia.bolonggame.activity;

import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.galvotia.bolonggame.model.Msg;

class ChatMenuClickListener implements DialogInterface.OnClickListener {
    final ChatMenuReceiver owner;
    final int position;
    final Msg msg;

    ChatMenuClickListener(ChatMenuReceiver owner, int position, Msg msg) {
        this.owner = owner;
        this.position = position;
        this.msg = msg;
    }

    public void onClick(DialogInterface dialog, int pos) {
        switch (pos) {
            case 0: // '\0'
                // The in-memory list, messageCount and adapter are updated before the database,
                // and messageCount always follows the list size after a change.
                owner.activity.messages.remove(position);
                owner.activity.messageCount = owner.activity.messages.size();
                owner.activity.messageAdapter.notifyDataSetChanged();
                MainActivity.instance.getMessageDb().deleteMsg(msg.getMsgId());
                break;
            case 1: // '\001'
                // removeAll with the list itself empties it; clearMsgs then clears the stored
                // messages.
                owner.activity.messages.removeAll(owner.activity.messages);
                owner.activity.messageCount = owner.activity.messages.size();
                owner.activity.messageAdapter.notifyDataSetChanged();
                MainActivity.instance.getMessageDb().clearMsgs();
                break;
            case 2: // '\002'
                // Item 2 exists only in the menu built for type "0" messages. A toast length of 0
                // is LENGTH_SHORT.
                ClipboardManager c = (ClipboardManager) owner.activity.getSystemService("clipboard");
                c.setText(msg.getContent());
                Toast.makeText(owner.activity, "已复制到剪切板", 0).show();
                break;

        }
    }
}
