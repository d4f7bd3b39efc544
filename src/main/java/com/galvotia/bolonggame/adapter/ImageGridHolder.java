/*
 * Caches the single image view of a grid cell for ImageGridAdapter4.
 */
package com.galvotia.bolonggame.adapter;

import android.widget.ImageView;

class ImageGridHolder {
	
	final ImageGridAdapter4 adapter;
	
	ImageGridHolder(ImageGridAdapter4 adapter){
		this.adapter = adapter;
	}

	
	ImageView imageView;
}
