/*
 * Binds a topic's image list to a grid, loading each thumbnail through the shared image loader
 * with the default image options. A row reuses a recycled view when one is offered, and keeps its
 * ImageView in an ImageGridViewHolder set as the view's tag. Each cell gets an
 * ImageGridClickListener carrying its position. That listener reads this adapter's package-visible
 * images and activity fields, so those fields are shared with it.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PersonalTrendsData.DataBean;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The type Gridview leixing5.
 * Shows at most nine images of a topic.
 */
public class ImageGridAdapter5 extends BaseAdapter {
    /**
     * The Inflater.
     */
    private LayoutInflater inflater;

    List<DataBean.TopicListBean.ImageBean> images;

    Activity activity;

    /**
     * Instantiates a new Image grid adapter 5.
     *
     * @param context   the context
     * @param mGridData the m grid data
     */
    public ImageGridAdapter5(Activity context, List<DataBean.TopicListBean.ImageBean> mGridData) {
        inflater = LayoutInflater.from(context);
        images = mGridData;
        activity = context;
    }


    @Override
    public int getCount() {
        int count = images.size();
        // Takes the smaller of the list size and nine: 12 images give 9 cells, 4 images give 4,
        // and an empty list gives 0.
        return images.size()<=9?count:9;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final DataBean.TopicListBean.ImageBean item = images.get(position);

        final  ImageGridViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in the view's tag is reused.
        if (convertView == null){
            holder =  new ImageGridViewHolder(this);
            convertView = inflater.inflate(R.layout.image_leixing5, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_leixing5);
            convertView.setTag(holder);
        }else {
            holder = (ImageGridViewHolder)convertView.getTag();
        }

        ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(activity);
        DisplayImageOptions defaultOptions = ImageLoaderHelper.getImageOptions();
        imageLoader.displayImage(item.getThumb_image(), holder.imageView,defaultOptions);

        // A fresh listener is set on every bind, so a recycled cell opens the viewer at its
        // current position rather than at the one it had before.
        holder.imageView.setOnClickListener(new ImageGridClickListener(this,position));
        return convertView;
    }
}
