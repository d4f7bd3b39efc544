/*
 * Shows a grid of images given as raw resource ids, with one cell per array entry. Recycled cells
 * are reused through an ImageGridHolder kept in the view tag. On every getView call the resource
 * is decoded again through BitmapUtils and set on the cell. This adapter keeps no bitmap cache.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.BitmapUtils;

public class ImageGridAdapter4 extends BaseAdapter{

	private Context context;

	int[] images;
	
	public ImageGridAdapter4(Context context, int[] images){
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int pos) {
		return images[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		ImageGridHolder holder = null;
		
		if(null == view){
			
			holder = new ImageGridHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflating with the parent and attachToRoot set to false gives the cell the grid's
			// layout params without adding it to the grid, which the grid does itself.
			view = inflater.inflate(R.layout.layout_image_grid_item, parent, false);
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			view.setTag(holder);
			
		}else{
			
			holder = (ImageGridHolder) view.getTag();
		}
		
		Bitmap bitmap = BitmapUtils.decodeRawResource(context, images[pos]);
		
		holder.imageView.setImageBitmap(bitmap);
		
		return view;
	}
}
