package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/** The chosen row of sexOptions becomes the sex shown, and the list closes. */
class SexItemClickListener implements AdapterView.OnItemClickListener {
    final EditPersonalDataActivity activity;
    final Dialog dialog;

    SexItemClickListener(EditPersonalDataActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        activity.sexText.setText(activity.sexOptions.get(position));
    }
}
