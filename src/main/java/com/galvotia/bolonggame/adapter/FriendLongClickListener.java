/*
 * On a long press of a friend row, shows a one-item dialog offering to delete that friend, handled
 * by DeleteFriendDialogListener. The dialog is skipped if the activity is finishing. onLongClick
 * returns true in both cases, so the press is consumed and no click follows.
 */
package com.galvotia.bolonggame.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.galvotia.bolonggame.model.Child;

class FriendLongClickListener implements View.OnLongClickListener {
    final FriendListAdapter adapter;
    final Child friend;

    FriendLongClickListener(final FriendListAdapter adapter, final Child friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        String[] items = new String[]{"删除好友"};
        builder.setItems(items, new DeleteFriendDialogListener(this));
        if (!this.adapter.activity.isFinishing()) {
            builder.create().show();
        }

        return true;
    }
}
