/*
 * Keeps the thumbnail view of one PublishImageAdapter cell, so the adapter finds it once per
 * inflated cell.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;

public class PublishImageHolder
{
    
    final PublishImageAdapter adapter;
    
    public ImageView thumbnail;

    public PublishImageHolder(PublishImageAdapter publishImageAdapter) {
        super();
        this.adapter = publishImageAdapter;
    }
    
}
