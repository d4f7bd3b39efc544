/*
 * Opens PersonalSpaceNewActivity when a recommended friend is tapped. If the tapped entry's uid
 * equals the uid stored in preferences, is_my_space is "1". Otherwise is_my_space is "0" and
 * look_user_id carries the tapped uid.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.PrefUtils;

class FriendItemClickListener2 implements AdapterView.OnItemClickListener {
    private final MainActivity activity;

    FriendItemClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // An empty stored uid ends the handler without navigating. pos indexes recommendFriends
        // directly, so the list view must show that collection in the same order.
        if (!"".equals(PrefUtils.getString(activity.getApplicationContext(), "uid"))) {
            if (activity.recommendFriends.get(pos).getUid().equals(PrefUtils.getString(activity.getApplicationContext(), "uid"))) {
                Intent intent = new Intent(activity.getApplicationContext(), PersonalSpaceNewActivity.class);
                intent.putExtra("is_my_space", "1");
                activity.startActivity(intent);
                // Both branches apply the same zoom enter/exit transition right after
                // startActivity.
                activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            } else { // 去他人空间
                Intent intent = new Intent(activity.getApplicationContext(), PersonalSpaceNewActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", activity.recommendFriends.get(pos).getUid());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        }
    }
}
