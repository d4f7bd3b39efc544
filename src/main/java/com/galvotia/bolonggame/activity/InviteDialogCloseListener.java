/*
 * Closes the invite dialog on click without sending any packet or removing the invite session.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class InviteDialogCloseListener implements View.OnClickListener {
    final InviteDialogActivity activity;

    InviteDialogCloseListener(InviteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
