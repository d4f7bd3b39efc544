/*
 * A long press on a room friend row offers one "delete friend" item; picking it runs
 * RoomDeleteDialogListener.
 */
package com.galvotia.bolonggame.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.galvotia.bolonggame.model.Child;

class RoomLongClickListener implements View.OnLongClickListener {
    final RoomFriendAdapter owner;
    final Child child;

    RoomLongClickListener(RoomFriendAdapter owner, Child child) {
        this.owner = owner;
        this.child = child;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                owner.activity);
        String[] items = new String[1];
        items[0] = "删除好友";
        builder.setItems(items,
                new RoomDeleteDialogListener(this));
        // The dialog is skipped while the activity is finishing, where showing it could fail.
        if (!owner.activity.isFinishing())
            builder.create().show();
        // Returning true consumes the press so the row's tap listener does not also fire.
        return true;
    }
}
