package com.galvotia.bolonggame.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

/** A tap on a picture's toggle goes to the grid's select listener with the row (the tag). */
class PhotoCheckListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final Button checkButton;

    PhotoCheckListener(PhotoGridAdapter adapter, Button checkButton) {
        this.adapter = adapter;
        this.checkButton = checkButton;
    }

    @Override
    public void onClick(View v) {
        ToggleButton toggle = (ToggleButton) v;
        if (adapter.selectListener != null) {
            adapter.selectListener.onToggle(toggle, (Integer) toggle.getTag(), toggle.isChecked(), checkButton);
        }
    }
}
