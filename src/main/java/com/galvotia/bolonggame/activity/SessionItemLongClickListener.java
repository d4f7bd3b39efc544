/*
 * Handles a long press on a chat session. It cancels notification 144, then offers a single Delete
 * option handled by SessionLongClickDeleteListener. The option appears only for rows after the
 * first and for sessions whose type is not "1". It always returns true, which consumes the press
 * so no ordinary item click follows.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.LogUtil;

import java.util.ArrayList;

class SessionItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainActivity activity;

    SessionItemLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);

        notificationManager.cancel(144);
        if (activity.sessions == null) {
            activity.sessions = new ArrayList<>();
        }

        final Session session = activity.sessions.get(position);
        LogUtil.print("-----------------------0--------------------------");
        // Position 0 is never offered for deletion; a long press there only cancels the
        // notification.
        if (position != 0) {

            LogUtil.print("-----------------------1--------------------------");
            if (!session.getType().equals("1")) {
                LogUtil.print("-----------------------2--------------------------");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setItems(new String[]{"删除"}, new SessionLongClickDeleteListener(this, session));
                // The dialog is not shown on a finishing activity, whose window can no longer host
                // it.
                if (!activity.isFinishing()) {
                    builder.create().show();
                }
            }
        }

        return true;
    }
}
