/*
 * Opens the ACTION_CHANGEPASSWORD screen with a plain startActivity, so no result comes back to
 * PersonFileActivity, and plays the back_enter/back_exit transition.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.content.Intent;
import android.view.View;

class PersonFileChangePasswordClickListener implements View.OnClickListener {
    final PersonFileActivity activity;
    PersonFileChangePasswordClickListener(PersonFileActivity a) { this.activity = a; }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.galvotia.bolonggame.ACTION_CHANGEPASSWORD");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }
}
