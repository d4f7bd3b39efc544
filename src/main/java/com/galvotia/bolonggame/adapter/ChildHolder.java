package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.widget.CircleImageView;

/**
 * Keeps the row's avatar view so a recycled row needn't look it up again.
 */
class ChildHolder {
    CircleImageView avatar;
    final ChildListAdapter adapter;

    ChildHolder(ChildListAdapter childListAdapter) {
        this.adapter = childListAdapter;
    }
}
