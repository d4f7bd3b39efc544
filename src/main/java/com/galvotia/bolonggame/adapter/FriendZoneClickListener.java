/*
 * Opens the tapped friend's user zone by passing the friend's uid to
 * FriendListAdapter.openUserZone, which posts the request asynchronously.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.Child;

class FriendZoneClickListener implements View.OnClickListener {
        final FriendListAdapter adapter;
        final Child friend;

        FriendZoneClickListener(final FriendListAdapter adapter, final Child friend) {
            this.adapter = adapter;
            this.friend = friend;
        }

        public void onClick(View view) {
            this.adapter.openUserZone(this.friend.getUid());
        }
    }
