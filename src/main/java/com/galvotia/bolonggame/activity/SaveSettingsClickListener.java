/*
 * On click, closes InfoSetActivity's deleteDialog and sends a friend request of type "2" built
 * from the activity's username, nickName, portrait and uid. It then starts DeleteSessionsTask on a
 * new thread, so session removal runs without waiting for that request.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import java.text.SimpleDateFormat;

class SaveSettingsClickListener implements View.OnClickListener {
    SaveSettingsClickListener(InfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteDialog.dismiss();
        new SimpleDateFormat("MM-dd HH:mm");
        activity.sendFriendRequest(activity.username, activity.nickName, activity.portrait, activity.uid, "2");
        (new Thread(new DeleteSessionsTask(this))).start();
    }

    final InfoSetActivity activity;
}
