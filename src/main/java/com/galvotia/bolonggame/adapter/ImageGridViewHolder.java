/*
 * Caches the thumbnail ImageView of one grid cell, so ImageGridAdapter5 skips repeated view
 * lookups.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;

class ImageGridViewHolder {

    ImageView imageView;
    final ImageGridAdapter5 adapter;

    ImageGridViewHolder(ImageGridAdapter5 adapter) {
        this.adapter = adapter;
    }
}
