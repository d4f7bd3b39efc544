/*
 * A tap on a room friend row opens PersonalSpaceNewActivity directly for that friend, passing
 * isMySpace "0" and the friend's uid, without the server request FriendAdapter makes first.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.model.Child;

class RoomSpaceClickListener implements View.OnClickListener {
    final RoomFriendAdapter owner;
    final Child child;

    RoomSpaceClickListener(RoomFriendAdapter owner, Child child) {
        this.owner = owner;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        Intent intentPerson = new Intent(owner.activity, PersonalSpaceNewActivity.class);
        // Uses the key isMySpace, while SpaceRequestResponseHandler opens the same screen with
        // is_my_space, so the screen gets different extras depending on the path that opened it.
        intentPerson.putExtra("isMySpace", "0");
        intentPerson.putExtra("look_user_id", child.getUid());
        owner.activity.startActivity(intentPerson);
    }
}
