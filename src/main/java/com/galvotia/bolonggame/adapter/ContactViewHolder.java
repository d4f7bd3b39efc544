/*
 * Keeps the avatar, container, nickname, remark and action-button views of one contact row, stored
 * in the row's tag so ContactAdapter can reuse them.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class ContactViewHolder {

    CircleImageView avatar;
    TextView actionButton;
    final ContactAdapter owner;
    LinearLayout container;
    TextView nickName;
    TextView remark;

    ContactViewHolder(ContactAdapter owner) {
        this.owner = owner;
    }
}
