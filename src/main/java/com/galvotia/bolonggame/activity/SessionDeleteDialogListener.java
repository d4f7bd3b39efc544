/*
 * Deletes a session chosen in the dialog shown by SessionItemClickListener. It removes the session
 * from the chat database and from the in-memory sessions list, then refreshes the adapter. Finally
 * it subtracts the session's message count from unusedCounter and updates the title-bar count.
 */
package com.galvotia.bolonggame.activity;

import android.content.DialogInterface;
import android.view.View;

import com.galvotia.bolonggame.model.Session;

class SessionDeleteDialogListener implements DialogInterface.OnClickListener {
    private final SessionItemClickListener listener;
    private final Session session;

    SessionDeleteDialogListener(SessionItemClickListener listener, Session session) {
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.instance.getChatDb().removeSession(session);
        if (listener.activity.sessions.size() > 0) {
            listener.activity.sessions.remove(session);
        }
        listener.activity.sessionListAdapter.notifyDataSetChanged();
        if (listener.activity.unusedCounter > 0) {
            // Worked example: a counter of 5 minus a session holding 2 leaves 3.
            listener.activity.unusedCounter = listener.activity.unusedCounter - session.getMsg_column();
        }

        // At zero the title-bar text is hidden; otherwise the remaining count is shown as text,
        // such as "3".
        if (listener.activity.unusedCounter == 0) {
            listener.activity.titleBarText.setVisibility(View.GONE);
        } else {
            listener.activity.titleBarText.setText(listener.activity.unusedCounter + "");
        }
    }
}
