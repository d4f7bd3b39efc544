/*
 * Holds the time, amount and status text views of one withdrawal row that PresentRecordAdapter
 * fills.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.TextView;

class WithdrawViewHolder {

    TextView timeView;
    TextView amountView;
    TextView statusView;
    final PresentRecordAdapter owner;

    WithdrawViewHolder(PresentRecordAdapter presentrecordAdapter) {
        owner = presentrecordAdapter;
    }
}
