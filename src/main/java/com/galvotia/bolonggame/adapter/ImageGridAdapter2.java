package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;

import java.util.List;

/**
 * The pictures of a topic in its list row: thumbnails, at most nine; a tap opens the image pager.
 */
public class ImageGridAdapter2 extends BaseAdapter {
    Activity activity;
    List<Topic.DataEntity.ImageUrl> images;
    private LayoutInflater inflater;

    public ImageGridAdapter2(Activity activity, List<Topic.DataEntity.ImageUrl> images) {
        this.activity = activity;
        this.images = images;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : Math.min(images.size(), 9);
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if (convertView == null) {
            holder = new ImageHolder(this);
            convertView = inflater.inflate(R.layout.layout_image_grid_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        ImageLoaderHelper.getImageLoader(activity).displayImage(images.get(position).getThumb_image(),
                holder.image, ImageLoaderHelper.getTopicImageOptions());
        holder.image.setOnClickListener(new ImagePageClickListener(this, position));
        return convertView;
    }
}
