/*
 * Save button of a PersonFileActivity dialog: it dismisses the dialog and then uploads the
 * profile. An empty nickname skips validation and is uploaded directly. A non-empty nickname is
 * uploaded only when InputValidator.isValid accepts it.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

import com.galvotia.bolonggame.utils.InputValidator;

class PersonFileSaveClickListener implements View.OnClickListener {
    final PersonFileActivity activity;
    final Dialog dialog;
    PersonFileSaveClickListener(PersonFileActivity a, Dialog d) { this.activity = a; this.dialog = d; }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (!"".equals(activity.nickNameView.getText().toString())) {
            if (InputValidator.isValid(activity, activity.nickNameView.getText().toString())) {
                activity.uploadProfile();
            }
        } else {
            activity.uploadProfile();
        }
    }
}
