/*
 * Caches one room-list row's child views for RoomFriendAdapter.getView, which keeps it in the
 * row's tag so reused rows skip findViewById.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class RoomFriendHolder {
    final RoomFriendAdapter owner;
    RelativeLayout itemLayout;
    TextView nickNameText;
    TextView levelText;
    Button inviteButton;
    ImageView sexImage;
    CircleImageView portraitImage;

    RoomFriendHolder(RoomFriendAdapter owner) {
        this.owner = owner;
    }
}
