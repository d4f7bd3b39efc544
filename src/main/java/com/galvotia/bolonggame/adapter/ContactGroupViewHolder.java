/*
 * Keeps a group row's name text, child container and nested friend list so ContactGroupAdapter can
 * fill them after inflation.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.widget.MListView;

class ContactGroupViewHolder {
    TextView groupNameText;
    LinearLayout childContainer;
    MListView childList;
    final ContactGroupAdapter adapter;

    ContactGroupViewHolder(final ContactGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
