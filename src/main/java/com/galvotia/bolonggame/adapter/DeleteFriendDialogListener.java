/*
 * Runs when the single delete-friend item of the long-press dialog is chosen. If the saved status
 * preference is "1", it builds a delete message, starts a thread, asks the activity to reload the
 * friend list and drops local sessions from that friend. Otherwise it only shows a disconnected
 * toast.
 */
package com.galvotia.bolonggame.adapter;

import android.content.DialogInterface;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class DeleteFriendDialogListener implements DialogInterface.OnClickListener {
        final FriendLongClickListener parent;

        DeleteFriendDialogListener(final FriendLongClickListener parent) {
            this.parent = parent;
        }

        public void onClick(DialogInterface dialog, int which) {
            // A status of "1" is treated as a live connection; any other value goes to the toast
            // branch.
            if ("1".equals(PrefUtils.getString(this.parent.adapter.activity, "status"))) {
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                // The fields are joined with the 卍 character in this order: the target's username,
                // the user's own username, the message type, an empty field, and the current time
                // as MM-dd HH:mm.
                String message = this.parent.friend.getUsername() + "卍" + PrefUtils.getString(this.parent.adapter.activity, "username") + "卍msg_type_del_friend卍卍" + format.format(new Date());
                (new Thread(new EmptyRunnable(this))
                ).start();
                this.parent.adapter.activity.requestFriendList();
                // Only sessions addressed to the logged-in user are fetched. getFrom must return a
                // non-null value for each of them, because equals is called on it.
                List sessions = MainActivity.instance.getChatDb().getSessionsTo(PrefUtils.getString(this.parent.adapter.activity, "username"));
                Iterator iterator = sessions.iterator();

                // drop the chat sessions that came from the removed friend
                while (iterator.hasNext()) {
                    Session session;
                    if ((session = (Session) iterator.next()).getFrom().equals(this.parent.friend.getUsername())) {
                        MainActivity.instance.getChatDb().removeSession(session);
                    }
                }
            } else {
                MToast.show(this.parent.adapter.activity, "连接已断开", 0);
            }

        }
    }
