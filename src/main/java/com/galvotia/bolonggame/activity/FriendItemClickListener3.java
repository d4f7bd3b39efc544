package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.PrefUtils;

/**
 * A recommended user opens that user's space (is_my_space "1" for the user's own entry); the
 * list's header row is not an entry. Nothing opens while no uid is stored.
 */
class FriendItemClickListener3 implements AdapterView.OnItemClickListener {

    private final RecommendFriendAcitivity activity;

    FriendItemClickListener3(RecommendFriendAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - activity.friendListView.getHeaderViewsCount();
        String uid = PrefUtils.getString(activity, "uid");
        if ("".equals(uid)) {
            return;
        }
        Intent intent = new Intent(activity, PersonalSpaceNewActivity.class);
        String lookUserId = activity.friendList.get(index).getUid();
        if (lookUserId.equals(uid)) {
            intent.putExtra("is_my_space", "1");
        } else {
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", lookUserId);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
