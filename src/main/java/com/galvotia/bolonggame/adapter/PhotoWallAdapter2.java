/*
 * Fills a photo wall grid from a list of PhotoWall entries, loading each thumbnail with the photo
 * display options. When the list holds exactly five photos, the cells show those five. With any
 * other size, a fixed local image fills the first cell and the photos follow, each shifted one
 * position to the right. Rows are recycled through a PhotoWallViewHolder stored in the view's tag.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PhotoWall;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;

import java.util.List;

public class PhotoWallAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;

    private List<PhotoWall> photos;

    public PhotoWallAdapter2(Activity activity, List<PhotoWall> photos) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.photos = photos;
    }


    @Override
    public int getCount() {
        // Five photos give five cells. Any other size adds one cell for the leading fixed image,
        // so three photos give four cells and zero photos give one.
        return photos.size()!=5?photos.size()+1:5;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers cannot look up a photo through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoWallViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.photowall_item,parent,false);
            holder = new PhotoWallViewHolder(this);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(holder);
        }else {
            holder = (PhotoWallViewHolder) convertView.getTag();
        }
        // This must match the size test in getCount. With exactly five photos there is no leading
        // cell, and each position maps straight to a photo.
        if(photos.size() == 5){
            String imageUrl = photos.get(position).getThumb_image_url();

            ImageLoaderHelper.getImageLoader(activity).displayImage(imageUrl, holder.photoView, ImageLoaderHelper.getPhotoOptions());
        } else{
            if (position == 0){
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.first);
                holder.photoView.setImageBitmap(bitmap);
            }else{
                // The fixed image takes position 0, so position 3 shows the photo at index 2.
                String imageUrl = photos.get(position-1).getThumb_image_url();
                ImageLoaderHelper.getImageLoader(activity).displayImage(imageUrl, holder.photoView, ImageLoaderHelper.getPhotoOptions());
            }
        }
        return convertView;
    }
}
