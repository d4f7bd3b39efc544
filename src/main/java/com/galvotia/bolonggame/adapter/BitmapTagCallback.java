/*
 * Sets a loaded bitmap on an ImageView only when the first extra argument equals the view's
 * current tag. If the tags differ, or the view or bitmap is null, it only logs an error under the
 * owner adapter's log tag.
 */
package com.galvotia.bolonggame.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.galvotia.bolonggame.utils.ImageDisplayer;

class BitmapTagCallback implements ImageDisplayer{
	
	final PhotoGridAdapter owner;
	
	BitmapTagCallback(PhotoGridAdapter owner){
		this.owner = owner;
	}

	@Override
	public void display(ImageView imageView, Bitmap bitmap, Object... params) {
		
		if(imageView != null && bitmap != null){
			
			String tag = (String) params[0];
			
			if(tag != null && tag.equals( (String) imageView.getTag()) ){
				
				imageView.setImageBitmap(bitmap);	
				
			}else{
				
				Log.e(owner.tag, "callback, bmp not match");
			}
		}else{
			
			Log.e(owner.tag, "callback, bmp null");
		}
	}
}
