/*
 * Opens MyGameActivity for any clicked item, ignoring the position. The "isMy" extra ("yes" or
 * "no") and "look_user_id" are taken from the activity: myUid for one's own space, lookUserId
 * otherwise.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 游戏条目点击
 */
class PersonalSpaceNewGameClickListener implements AdapterView.OnItemClickListener {

    private final PersonalSpaceNewActivity activity;

    PersonalSpaceNewGameClickListener(PersonalSpaceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MyGameActivity.class);
        if (activity.isMySpace) {
            intent.putExtra("isMy", "yes");
            intent.putExtra("look_user_id", activity.myUid);
        } else {
            intent.putExtra("isMy", "no");
            intent.putExtra("look_user_id", activity.lookUserId);
        }
        activity.startActivity(intent);
    }
}
