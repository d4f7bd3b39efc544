package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.utils.PrefUtils;

class UserSpaceClickListener implements View.OnClickListener {
    final ChildListAdapter adapter;
    final Child child;

    UserSpaceClickListener(ChildListAdapter childListAdapter, Child child) {
        this.adapter = childListAdapter;
        this.child = child;
    }

    public void onClick(View v) {
        // With an empty uid preference the click does nothing. It does not open the login screen.
        if (!"".equals(PrefUtils.getString(this.adapter.activity, "uid"))) {
            Intent intent = new Intent(this.adapter.activity, PersonalSpaceNewActivity.class);
            // The flag is the string "0", not a boolean. The viewed user comes from the child's
            // uid.
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", this.child.getUid());
            this.adapter.activity.startActivityForResult(intent, 0);
            this.adapter.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_translate_out);
        }
    }
}
