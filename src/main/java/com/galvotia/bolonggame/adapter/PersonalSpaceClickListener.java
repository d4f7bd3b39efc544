/*
 * Opens another user's personal space from a contact avatar. It passes the contact's uid as the
 * user to view and "0" to mark the space as not the viewer's own.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.model.Constact;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

class PersonalSpaceClickListener implements View.OnClickListener {
    final Constact contact;
    final ContactAdapter owner;

    PersonalSpaceClickListener(ContactAdapter owner, Constact contact1) {
        this.owner = owner;
        this.contact = contact1;
    }

    @Override
    public void onClick(View v) {
        // With an empty stored uid the tap does nothing; only a non-empty one lets the personal
        // space open.
        if (!"".equals(PrefUtils.getPref(owner.context, "uid"))) {
            Intent intent = new Intent(owner.context, PersonalSpaceNewActivity.class);
            LogUtil.log("uid" + contact.getUid());
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", contact.getUid());
            owner.context.startActivity(intent);
        }
    }
}
