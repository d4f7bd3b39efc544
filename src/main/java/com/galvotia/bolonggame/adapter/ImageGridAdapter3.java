/*
 * Shows a grid of drawable resource ids with one ImageView per cell. Inflated cells are reused
 * through a holder stored in the view's tag.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;

public class ImageGridAdapter3 extends BaseAdapter {
	private Integer[] images;
	private Context context;

	public ImageGridAdapter3(Context c, Integer[] images) {
		this.context = c;
		this.images = images;
	}
	@Override
	public int getCount() {
		// Returns the array length, so an empty array gives 0.
		return images.length > 0 ? images.length : 0 ;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed resource id at the position, or null when the array is null or empty.
		return images!=null&&images.length>0 ? images[position] : null ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if(convertView==null){
			holder = new ImageViewHolder(this);
			convertView = View.inflate(context, R.layout.attention_image, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.attention_pic);
			convertView.setTag(holder);
		}else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// The Integer is unboxed here, so a null element would throw a NullPointerException.
		holder.imageView.setImageResource(images[position]);

		return convertView;
	}

}
