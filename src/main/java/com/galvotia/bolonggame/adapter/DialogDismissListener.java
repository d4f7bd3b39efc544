/*
 * Closes a given dialog on click; FriendClickListener uses it for the confirm button of its login
 * prompt.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final FriendClickListener owner;
    final Dialog dialog;

    DialogDismissListener(FriendClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
