/*
 * Holds references to one friend row's child views plus its owning FriendListAdapter, the same set
 * of fields as FriendAdapterHolder.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class FriendListHolder {
    final FriendListAdapter owner;
    RelativeLayout itemLayout;
    TextView nickNameText;
    TextView levelText;
    Button inviteButton;
    ImageView sexImage;
    CircleImageView portraitImage;

    FriendListHolder(FriendListAdapter owner) {
        this.owner = owner;
    }
}
