/*
 * Opens the community detail screen through an implicit action intent, passing the topic_id of
 * recentlyList at the clicked position. One's own space uses request code 10 and another user's
 * space uses 0, so onActivityResult can tell the two apart.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 最近话题条目点击：打开话题详情
 */
class PhotoWallItemClickListener implements AdapterView.OnItemClickListener {

    private final PersonalSpaceActivity activity;

    PhotoWallItemClickListener(PersonalSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.isMySpace) {
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
            // position indexes recentlyList directly, which relies on the adapter showing that
            // list in the same order.
            intent.putExtra("topic_id", activity.recentlyList.get(position).getTopic_id());
            activity.startActivityForResult(intent, 10);
        } else {
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
            intent.putExtra("topic_id", activity.recentlyList.get(position).getTopic_id());
            activity.startActivityForResult(intent, 0);
        }
    }
}
