/*
 * Flips the app-wide MyApp.toggled flag on each click and swaps the close button image to match:
 * press_no when the flag becomes true, no_press when it becomes false.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.app.MyApp;

class InviteDialogToggleListener implements View.OnClickListener {
    final InviteDialogActivity activity;

    InviteDialogToggleListener(InviteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!MyApp.toggled) {
            activity.closeButton.setImageResource(R.drawable.press_no);
            MyApp.toggled = true;
        } else {
            activity.closeButton.setImageResource(R.drawable.no_press);
            MyApp.toggled = false;
        }
    }
}
