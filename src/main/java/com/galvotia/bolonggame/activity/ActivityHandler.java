/*
 * Turns message codes sent by the PersonalSpaceActivity response handlers and tasks into UI
 * updates: 0 refreshes local info, 1 stores and parses the zone reply, 2 binds or refreshes the
 * recent-topics list, 3 refreshes the photo wall and 5 shows an access-denied dialog. It reads and
 * writes the activity's package-visible fields directly, so those fields are state shared with the
 * other handlers.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.adapter.RecentlyAdapter;
import com.galvotia.bolonggame.handler.MyHandler;


/**
 * PersonalSpaceActivity 的消息 Handler
 */
class ActivityHandler extends MyHandler {

    private final PersonalSpaceActivity activity;

    ActivityHandler(PersonalSpaceActivity activity, Activity act) {
        super(act);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.refreshLocalInfo();
                break;
            case 1:
                String result = (String) msg.obj;
                // The body is stored on the activity before parseUserZone runs, so otherResult is
                // already set during parsing.
                activity.otherResult = (String) msg.obj;
                activity.parseUserZone(result);
                break;
            case 2:
                // The adapter is created on the first message 2 and reused afterwards, so later
                // messages only notify it that recentlyList changed.
                if (activity.zoneAdapter == null) {
                    activity.zoneAdapter = new RecentlyAdapter(activity.activity, activity.recentlyList);
                    activity.photoWallList.setAdapter(activity.zoneAdapter);
                } else {
                    activity.zoneAdapter.notifyDataSetChanged();
                }

                // Only shows the title when the list is empty; this branch never hides it again
                // once items appear.
                if (activity.recentlyList.size() < 1) {
                    activity.titleText.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (activity.photoWallAdapter != null) {
                    activity.photoWallAdapter.notifyDataSetChanged();
                }
                break;
            // Sent by ZoneResponseHandler when the zone reply has status "413".
            case 5:
                Dialog accessDialog = new Dialog(activity);
                accessDialog.setTitle("您没有访问权限！！！");
                accessDialog.show();
                break;
        }
    }
}
