package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.ImageUrl;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;

import java.util.List;

/**
 * Thumbnails of topic pictures: a topic's image entries or plain thumbnail URLs.
 */
public class TopicImageAdapter extends BaseAdapter {
    private Context context;
    private List<?> images;

    public TopicImageAdapter(Context context, List<?> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_image_grid_item, parent, false);
        }
        Object item = images.get(position);
        String url = item instanceof ImageUrl ? ((ImageUrl) item).getThumb_image() : String.valueOf(item);
        ImageLoaderHelper.getImageLoader(context).displayImage(url,
                (ImageView) convertView.findViewById(R.id.image), ImageLoaderHelper.getTopicImageOptions());
        return convertView;
    }
}
