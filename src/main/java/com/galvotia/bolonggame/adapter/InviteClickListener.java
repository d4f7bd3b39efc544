/*
 * Forwards a tap on the invite button to ContactAdapter.inviteFriend, with the contact's phone
 * number and name and the third flag always "0".
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.Constact;

class InviteClickListener implements View.OnClickListener {
    final Constact contact;
    final ContactAdapter owner;

    InviteClickListener(ContactAdapter owner, Constact contact1) {
        this.owner = owner;
        this.contact = contact1;
    }

    @Override
    public void onClick(View v) {
        owner.inviteFriend(contact.getPhone_number(), contact.getContact_name(), "0");
    }
}
