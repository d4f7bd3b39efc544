/*
 * Item click for the sex chooser dialog: it closes the dialog and shows the sexOptions entry at
 * the clicked position, so the dialog list and sexOptions must keep the same order.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class PersonFileSecondPickListener implements AdapterView.OnItemClickListener {
    final PersonFileActivity activity;
    final Dialog dialog;
    PersonFileSecondPickListener(PersonFileActivity a, Dialog d) { this.activity = a; this.dialog = d; }
    @Override
    public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
        dialog.dismiss();
        activity.sexView.setText(activity.sexOptions.get(pos));
    }
}
