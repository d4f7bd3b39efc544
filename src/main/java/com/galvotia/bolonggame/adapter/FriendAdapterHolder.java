/*
 * Caches one friend row's child views so a recycled row is refilled without repeated findViewById
 * calls; FriendAdapter.getView creates it and keeps it in the row's tag.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class FriendAdapterHolder {
    final FriendAdapter owner;
    RelativeLayout itemLayout;
    TextView nickNameText;
    TextView levelText;
    Button inviteButton;
    ImageView sexImage;
    CircleImageView portraitImage;

    FriendAdapterHolder(FriendAdapter owner) {
        this.owner = owner;
    }
}
