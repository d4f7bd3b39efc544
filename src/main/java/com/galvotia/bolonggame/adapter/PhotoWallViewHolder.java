/*
 * Holds the photo ImageView of one wall cell, so PhotoWallAdapter2 can reuse it when rebinding a
 * recycled view.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;

public class PhotoWallViewHolder {
    public ImageView photoView;
    final PhotoWallAdapter2 owner;

    public PhotoWallViewHolder(PhotoWallAdapter2 photoWallAdapter2) {
        owner = photoWallAdapter2;
    }
}
