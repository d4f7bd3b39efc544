/*
 * Caches the row views that FriendAdapter2 finds once at inflation and reads back from the tag on
 * reuse. Binding writes only avatar, nameText, statusText and levelText.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class FriendViewHolder2 {
    final FriendAdapter2 adapter;
    CircleImageView avatar;
    TextView nameText;
    TextView extraText;
    ImageView sexIcon;
    TextView statusText;
    TextView levelText;

    FriendViewHolder2(FriendAdapter2 friendadapter) {
        super();
        adapter = friendadapter;
    }
}
