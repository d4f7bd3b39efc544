/*
 * Holds the circular avatar view of one visitor cell, so VisitorAdapter can reuse it.
 */
package com.galvotia.bolonggame.adapter;

import com.galvotia.bolonggame.widget.CircleImageView;

class VisitorViewHolder {

    CircleImageView avatar;
    final VisitorAdapter owner;

    VisitorViewHolder(VisitorAdapter visitorAdapter) {
        owner = visitorAdapter;
    }
}
