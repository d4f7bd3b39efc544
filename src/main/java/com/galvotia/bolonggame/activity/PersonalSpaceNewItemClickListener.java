/*
 * Opens VisitorNewActivity with a fade transition for any clicked item, ignoring the position.
 * One's own space passes isMySpace "1". Otherwise it passes "0" plus the look_user_id extra copied
 * from the intent that started the host activity.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvotia.bolonggame.R;

/**
 * 条目点击：打开访客页面
 */
class PersonalSpaceNewItemClickListener implements AdapterView.OnItemClickListener {

    private final PersonalSpaceNewActivity activity;

    PersonalSpaceNewItemClickListener(PersonalSpaceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.isMySpace) {
            Intent intent = new Intent(activity, VisitorNewActivity.class);
            intent.putExtra("isMySpace", "1");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else {
            Intent intent = new Intent(activity, VisitorNewActivity.class);
            intent.putExtra("isMySpace", "0");
            // Read from the host's launch intent rather than a field, so it is null when that
            // intent had no such extra.
            intent.putExtra("look_user_id", activity.getIntent().getStringExtra("look_user_id"));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }

        // System.gc only asks the runtime to collect; it guarantees nothing and does not wait for
        // a collection.
        System.gc();
    }
}
