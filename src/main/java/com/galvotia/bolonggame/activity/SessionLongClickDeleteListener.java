/*
 * Deletes a long-pressed session. It removes the session from the chat database and the sessions
 * list, and subtracts its message count from unusedCounter when that counter is positive. It then
 * hides or updates the title-bar count and finally refreshes the adapter.
 */
package com.galvotia.bolonggame.activity;

import android.content.DialogInterface;
import android.view.View;

import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.LogUtil;

class SessionLongClickDeleteListener implements DialogInterface.OnClickListener {
    private final SessionItemLongClickListener listener;
    private final Session session;

    SessionLongClickDeleteListener(SessionItemLongClickListener listener, Session session) {
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtil.print("-----------------------3--------------------------");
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
        // Here the adapter refresh comes after the count update, while the tap-delete listener
        // refreshes first; both end in the same state.
        listener.activity.sessionListAdapter.notifyDataSetChanged();
    }
}
