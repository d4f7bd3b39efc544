/*
 * Keeps a group row's name text, child container and nested member list so MainGroupAdapter can
 * fill them right after inflating the row.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.MListView;

class MainGroupViewHolder {
    TextView groupNameText;
    LinearLayout childContainer;
    MListView childList;
    final MainGroupAdapter adapter;

    MainGroupViewHolder(final MainGroupAdapter adapter) {
        this.adapter = adapter;
    }

}
