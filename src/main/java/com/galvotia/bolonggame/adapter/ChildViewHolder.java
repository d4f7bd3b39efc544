/*
 * Keeps the avatar and nickname views of one ChildAdapter row, stored as the row's tag.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.TextView;

import com.galvotia.bolonggame.widget.CircleImageView;

class ChildViewHolder {
    final ChildAdapter adapter;
    CircleImageView avatar;
    TextView nameText;

    ChildViewHolder(ChildAdapter childadapter) {
        super();
        adapter = childadapter;
    }
}
