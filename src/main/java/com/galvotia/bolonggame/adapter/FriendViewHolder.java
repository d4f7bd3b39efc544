/*
 * Caches the circular avatar view of one friend row so rebinding skips the lookup.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.widget.CircleImageView;

class FriendViewHolder {
    CircleImageView avatarView;
    final ConstellationFriendAdapter owner;

    FriendViewHolder(ConstellationFriendAdapter owner) {
        this.owner = owner;
    }
}
