/*
 * Caches the text view of one row in StringListAdapter.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.TextView;

class StringViewHolder {
    TextView textView;

    final StringListAdapter owner;

    StringViewHolder(StringListAdapter owner) {
        this.owner = owner;
    }
}
