/*
 * Copies a toggle's checked state into PersonFileActivity.isCheck and logs it.
 * PersonFileUpdateHandler later saves this flag as is_show_stranger after a successful update.
 */
package com.galvotia.bolonggame.activity;

import android.widget.CompoundButton;

import com.galvotia.bolonggame.utils.LogUtil;

class PersonFileCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PersonFileActivity activity;
    PersonFileCheckedListener(PersonFileActivity a) { this.activity = a; }
    @Override
    public void onCheckedChanged(CompoundButton b, boolean ischeck) {
        activity.isCheck = ischeck;
        LogUtil.log("ischeck = " + activity.isCheck);
    }
}
