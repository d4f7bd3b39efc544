package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PhotoWall;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;

import java.util.List;

/**
 * A user's photos in a row. A tap opens the photo wall to change them when editable (with fewer
 * than 5 photos cell 0 is the add tile, as on the wall), else the photos full-screen from the one
 * tapped.
 */
public class PhotoWallAdapter extends BaseAdapter {
    final Activity activity;
    final List<? extends PhotoWall> photos;
    final boolean editable;

    public PhotoWallAdapter(Activity activity, List<? extends PhotoWall> photos, boolean editable) {
        this.activity = activity;
        this.photos = photos;
        this.editable = editable;
    }

    /** 1 when cell 0 is the add tile. */
    private int first() {
        return editable && photos.size() < 5 ? 1 : 0;
    }

    @Override
    public int getCount() {
        return photos.size() + first();
    }

    @Override
    public Object getItem(int position) {
        return position < first() ? null : photos.get(position - first());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.photowall_item, parent, false);
        }
        ImageView photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
        if (position < first()) {
            photoView.setImageResource(R.mipmap.first);
        } else {
            ImageLoaderHelper.getImageLoader(activity).displayImage(photos.get(position - first()).getThumb_image_url(),
                    photoView, ImageLoaderHelper.getPhotoOptions());
        }
        convertView.setOnClickListener(new PhotoOpenClickListener(this, position));
        return convertView;
    }
}
