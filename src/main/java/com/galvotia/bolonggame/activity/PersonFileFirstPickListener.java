/*
 * Item click for the age chooser dialog: it closes the dialog and shows the ageOptions entry at
 * the clicked position, so the dialog list and ageOptions must share indexes.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class PersonFileFirstPickListener implements AdapterView.OnItemClickListener {
    final PersonFileActivity activity;
    final Dialog dialog;
    PersonFileFirstPickListener(PersonFileActivity a, Dialog d) { this.activity = a; this.dialog = d; }
    @Override
    public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
        dialog.dismiss();
        activity.ageView.setText(activity.ageOptions.get(pos));
    }
}
