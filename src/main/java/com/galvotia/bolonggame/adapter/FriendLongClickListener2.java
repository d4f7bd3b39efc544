/*
 * On a long press of a friend row, shows a one-item dialog offering "delete friend", whose choice
 * goes to FriendDeleteDialogListener.
 */
package com.galvotia.bolonggame.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.galvotia.bolonggame.model.Child;

class FriendLongClickListener2 implements View.OnLongClickListener {
    final FriendAdapter owner;
    final Child child;

    FriendLongClickListener2(FriendAdapter owner, Child child) {
        this.owner = owner;
        this.child = child;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        String[] items = new String[1];
        items[0] = "删除好友";
        builder.setItems(items, new FriendDeleteDialogListener(this));
        // Showing a dialog on a finishing activity can fail, so it is shown only while the
        // activity is alive.
        if (!owner.activity.isFinishing())
            builder.create().show();
        // Returning true consumes the press, so the row's tap listener does not also fire.
        return true;
    }
}
