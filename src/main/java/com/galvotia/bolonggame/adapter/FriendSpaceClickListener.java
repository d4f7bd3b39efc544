/*
 * A tap on a friend row passes that friend's uid to requestUserZone, which opens the space screen
 * once the server replies with status "200".
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.Child;

class FriendSpaceClickListener implements View.OnClickListener {
    final FriendAdapter owner;
    final Child child;

    FriendSpaceClickListener(FriendAdapter owner, Child child) {
        this.owner = owner;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        owner.requestUserZone(child.getUid());
    }
}
