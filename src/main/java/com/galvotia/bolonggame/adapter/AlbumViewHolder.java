/*
 * Holds the looked-up views of one album folder row so the adapter can rebind them without
 * searching the row again.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
    public ImageView selectedMark;
    public ImageView coverImage;
    public TextView titleText;
    public TextView countText;
    public ImageView playIcon;
    final AlbumFolderAdapter adapter;

    AlbumViewHolder(final AlbumFolderAdapter adapter) {
        this.adapter = adapter;
    }
}
