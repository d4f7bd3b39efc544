/*
 * Background job started by SaveSettingsClickListener. It loads the chat sessions stored for the
 * user named by the "username" preference. It removes those whose sender equals the "username"
 * extra of InfoSetActivity's intent. It then sends empty message 1 to the activity's handler, or 0
 * if any exception is thrown, which hands the result back to the handler's thread.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.util.List;

class DeleteSessionsTask implements Runnable {
    DeleteSessionsTask(SaveSettingsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            List list = MainActivity.instance.getChatDb().getSessionsTo(PrefUtils.getString(parent.activity, "username"));
            java.util.Iterator iterator = list.iterator();
            // remove every session that came from the friend being deleted
            do {
                if (!iterator.hasNext())
                    break;
                Session session1 = (Session)iterator.next();
                if (session1.getFrom().equals(parent.activity.getIntent().getStringExtra("username")))
                    MainActivity.instance.getChatDb().removeSession(session1);
            } while (true);
            // Message 1 is sent only after the whole list has been scanned. A failure partway
            // sends 0, although sessions removed before the failure stay removed.
            parent.activity.handler.sendEmptyMessage(1);
        }
        catch(Exception exception) {
            parent.activity.handler.sendEmptyMessage(0);
        }
    }

    final SaveSettingsClickListener parent;
}
