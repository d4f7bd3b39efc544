/*
 * Handles the choice in the delete-friend dialog opened by FriendLongClickListener2, reaching the
 * adapter and friend through owner.owner and owner.child. When the stored status is "1" it sends
 * the delete message, clears stored messages between the user and the friend, and drops chat
 * sessions from that friend. In every case it then asks MainActivity to reload the friend list.
 */
package com.galvotia.bolonggame.adapter;

import android.content.DialogInterface;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;

class FriendDeleteDialogListener implements DialogInterface.OnClickListener {
    final FriendLongClickListener2 owner;

    FriendDeleteDialogListener(FriendLongClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any status other than "1" skips every deletion step and only reloads the list.
        if ("1".equals(PrefUtils.getString(owner.owner.activity, "status"))) {
            owner.owner.sendDeleteFriendMessage(owner.child.getUsername(),
                    owner.child.getNick_name(), owner.child.getPortrait(),
                    owner.child.getUid(), "2");
            MainActivity.instance.getMessageDb().deleteMessages(PrefUtils.getString(owner.owner.activity,
                    "username"), owner.child.getUsername());
            for (Session session : MainActivity.instance.getChatDb()
                    .getSessionsTo(PrefUtils.getString(owner.owner.activity,
                            "username")
                    )) {
                // Only sessions whose sender equals the friend's username are removed; getFrom
                // must not return null here.
                if (session.getFrom().equals(
                        owner.child.getUsername())) {
                    MainActivity.instance.getChatDb().removeSession(session);
                }
            }
        }
        owner.owner.activity.requestFriendList();
    }
}
