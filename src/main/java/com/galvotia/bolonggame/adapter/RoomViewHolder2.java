/*
 * Holds the name, distance, player count, time and lock views of one RoomListAdapter row, found
 * when the row is inflated.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RoomViewHolder2 
{
    final RoomListAdapter adapter;
    TextView nameView;
    TextView distanceView;
    TextView playersView;
    TextView timeView;
    ImageView lockIcon;
    
    RoomViewHolder2(RoomListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    
}
