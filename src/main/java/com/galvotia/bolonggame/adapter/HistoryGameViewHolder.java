/*
 * Looks up the name text, icon and clickable container of one inflated history row once, so the
 * adapter can bind data; the layout must contain these ids.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

class HistoryGameViewHolder
{
	final HistoryGameAdapter adapter;
    TextView nameView;
    ImageView iconView;
    LinearLayout container;

    public HistoryGameViewHolder(HistoryGameAdapter historyGameAdapter, View view)
    {
        super();
        adapter = historyGameAdapter;
        nameView = (TextView) view.findViewById(R.id.name);
        iconView = (ImageView) view.findViewById(R.id.icon);
        container = (LinearLayout) view.findViewById(R.id.container);
    }
}
