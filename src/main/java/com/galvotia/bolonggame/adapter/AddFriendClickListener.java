/*
 * Click handler for the add-friend button of a contact row; it only shows a sent toast or a
 * failure toast through the owning adapter's context.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.Constact;
import com.galvotia.bolonggame.widget.MToast;

class AddFriendClickListener implements View.OnClickListener {
    final Constact contact;
    final ContactAdapter owner;

    AddFriendClickListener(ContactAdapter owner, Constact contact1) {
        this.owner = owner;
        this.contact = contact1;
    }

    @Override
    public void onClick(View v) {
        // Only shows a confirmation toast; no request is sent here
        try {
            // If reading the username throws, for example on a null contact, the catch shows the
            // failure toast instead.
            contact.getUsername();
            MToast.show(owner.context, "添加好友已发送", 0);
        } catch (Exception e) {
            MToast.show(owner.context, "添加好友失败", 0);
        }
    }
}
