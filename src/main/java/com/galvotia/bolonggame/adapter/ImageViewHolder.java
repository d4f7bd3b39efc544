/*
 * Caches the single image view of one grid cell for ImageGridAdapter3.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;

class ImageViewHolder {
    ImageView imageView;
    final ImageGridAdapter3 owner;

    ImageViewHolder(ImageGridAdapter3 owner) {
        this.owner = owner;
    }
}
