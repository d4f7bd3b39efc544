/*
 * Handles the delete-friend choice from RoomLongClickListener's dialog. With stored status "1" it
 * builds a deletion text, starts a thread running a NoOpRunnable, asks the activity to refresh its
 * friend adapter and removes chat sessions from that friend. Any other status only shows a
 * "connection lost" toast.
 */
package com.galvotia.bolonggame.adapter;

import android.content.DialogInterface;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MToast;

import java.text.SimpleDateFormat;
import java.util.Date;

class RoomDeleteDialogListener implements DialogInterface.OnClickListener {
    final RoomLongClickListener owner;

    RoomDeleteDialogListener(RoomLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ("1".equals(PrefUtils.getString(owner.owner.activity,
                "status"))) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            // Fields are joined by the "卍" separator in this order: friend username, own username,
            // the msg_type_del_friend marker, an empty field and the MM-dd HH:mm time, so friend
            // "f1" and user "u1" give f1卍u1卍msg_type_del_friend卍卍 followed by the time.
            String msg = owner.child.getUsername()
                    + "卍"
                    + PrefUtils.getString(
                    owner.owner.activity,
                    "username")
                    + "卍msg_type_del_friend卍卍"
                    + format.format(new Date());
            new Thread(new NoOpRunnable(this)).start();
            owner.owner.activity.refreshFriendAdapter();
            for (Session session : MainActivity.instance.getChatDb()
                    .getSessionsTo(PrefUtils.getString(owner.owner.activity,
                            "username")
                    )) {
                // Only sessions sent from this friend's username are removed; getFrom must not be
                // null.
                if (session.getFrom().equals(
                        owner.child.getUsername())) {
                    MainActivity.instance.getChatDb().removeSession(session);
                }
            }
        } else {
            MToast.show(owner.owner.activity, "连接已断开",
                    0);
        }
    }
}
