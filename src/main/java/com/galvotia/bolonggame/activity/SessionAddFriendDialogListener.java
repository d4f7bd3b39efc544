package com.galvotia.bolonggame.activity;

import android.content.DialogInterface;
import android.view.View;

import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.LogUtil;

class SessionAddFriendDialogListener implements DialogInterface.OnClickListener {
    private final SessionItemClickListener listener;
    private final Session session;

    SessionAddFriendDialogListener(SessionItemClickListener listener, Session session) {
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reject keeps the session and rewrites it as a read "rejected" entry at index 0. The
        // unread count is lowered before msg_column is reset, because resetting first would
        // subtract nothing.
        if (which == 1) {//拒绝
            LogUtil.log("===jujue==22=");
            listener.activity.sendFriendAgree(session.getUid(), session.getNickName(), session.getFrom(), session.getIcon(), "2");
            LogUtil.log("===jujue===");
            listener.activity.sessions.remove(session);
            if (listener.activity.unusedCounter > 0) {
                listener.activity.unusedCounter = listener.activity.unusedCounter - session.getMsg_column();
            }
            if (listener.activity.unusedCounter == 0) {
                listener.activity.titleBarText.setVisibility(View.GONE);
            } else {
                listener.activity.titleBarText.setText(listener.activity.unusedCounter + "");
            }
            session.setIsdispose("2");
            session.setType("msg_type_add_friend_disagree");
            session.setIsaddFriend("0");
            session.setContent("已拒绝");
            //更新调成已读
            session.setMsg_column(0);
            MainActivity.instance.getChatDb().updateSession(session);
            listener.activity.sessions.add(0, session);
            listener.activity.sessionListAdapter.notifyDataSetChanged();
            listener.activity.startFriendSyncThread();
        } else if (which == 0) {//同意

            // Agree replaces the stored row: it is deleted, its fields are rewritten, and it is
            // added again. The session is taken out of the in-memory list, and requestFriendList
            // reloads friends.
            listener.activity.sendFriendAgree(session.getUid(), session.getNickName(), session.getFrom(), session.getIcon(), "1");

            MainActivity.instance.getChatDb().removeSession(session);
            if (listener.activity.sessions.size() > 0) {
                listener.activity.sessions.remove(session);
            }

            session.setIsdispose("1");
            session.setIsaddFriend("0");
            session.setType("0");
            session.setMsg_column(0);
            session.setContent("你们已经是好友了，快去聊天吧！");
            MainActivity.instance.getChatDb().insertSession(session);

            listener.activity.requestFriendList();
        } else if (which == 2) { //删除
            // Delete removes the row and the list entry, then lowers the title-bar unread count.
            // The count text is hidden when it reaches 0.
            MainActivity.instance.getChatDb().removeSession(session);

            if (listener.activity.sessions.size() > 0) {
                listener.activity.sessions.remove(session);
            }

            if (listener.activity.unusedCounter > 0) {
                listener.activity.unusedCounter = listener.activity.unusedCounter - session.getMsg_column();
            }

            if (listener.activity.unusedCounter == 0) {
                listener.activity.titleBarText.setVisibility(View.GONE);
            } else {
                listener.activity.titleBarText.setText(listener.activity.unusedCounter + "");
            }
            listener.activity.sessionListAdapter.notifyDataSetChanged();
            listener.activity.startFriendSyncThread();
        }
    }
}
