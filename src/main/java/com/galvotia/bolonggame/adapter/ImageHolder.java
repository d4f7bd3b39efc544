/*
 * Holds one grid cell's ImageView together with the ImageGridAdapter2 that owns it.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;

class ImageHolder {

    ImageView image;
    final ImageGridAdapter2 owner;

    ImageHolder(ImageGridAdapter2 owner) {
        this.owner = owner;
    }
}
