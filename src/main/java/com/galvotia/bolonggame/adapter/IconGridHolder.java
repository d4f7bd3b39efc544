/*
 * Caches one grid cell's icon, title and subtitle views, so IconGridAdapter looks them up only
 * when it inflates the cell.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconGridHolder
{
    final IconGridAdapter adapter;
    
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    
    IconGridHolder(IconGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
