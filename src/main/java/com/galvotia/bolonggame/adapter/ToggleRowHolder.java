/*
 * Holds an image, a toggle button and a button for one row of a PhotoGridAdapter, together with a
 * reference to that adapter.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

class ToggleRowHolder {
    public ImageView imageView;
    public ToggleButton toggle;
    public Button button;
    final PhotoGridAdapter owner;

    ToggleRowHolder(PhotoGridAdapter photoGridAdapter) {
        owner = photoGridAdapter;
    }
}
