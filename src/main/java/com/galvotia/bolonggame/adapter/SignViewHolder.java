/*
 * Holds the score and day text views of one sign-in cell and its SignAdapter.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.TextView;

class SignViewHolder {
    TextView scoreView;
    TextView dayView;
    final SignAdapter adapter;

    SignViewHolder(SignAdapter adapter) {
        this.adapter = adapter;
    }
}
