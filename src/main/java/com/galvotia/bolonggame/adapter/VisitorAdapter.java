/*
 * Shows the portraits of a space's visitors as circular avatars, loaded through the shared image
 * loader with the avatar display options. Rows are recycled with a VisitorViewHolder kept in the
 * view's tag.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.PersonalSpaceData;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VisitorAdapter extends BaseAdapter {

    private List<PersonalSpaceData.DataBean.VisitorBean> visitors;
    private Context context;

    public VisitorAdapter(List<PersonalSpaceData.DataBean.VisitorBean> visitors,
                          Context context) {
        this.visitors = visitors;
        this.context = context;
    }

    @Override
    public int getCount() {
        int size = visitors.size();
        // Caps the cells at five: eight visitors show five avatars, and three show three.
        return (size >5)?5:size;
    }

    @Override
    public Object getItem(int position) {
        // Positions stay below the capped count, so only the first five visitors are ever read.
        return visitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitorViewHolder holder;
        // A new row is inflated only when no recycled view is given; a reused view's holder comes
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vistors_item, parent, false);
            holder = new VisitorViewHolder(this);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.visitor_avatar);
            convertView.setTag(holder);
        } else {
            holder = (VisitorViewHolder) convertView.getTag();
        }
        ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(context);
        DisplayImageOptions options = ImageLoaderHelper.getAvatarOptions();
        String url = visitors.get(position).getPortrait();
        // Loading runs on every bind, so a recycled avatar is pointed at this visitor's portrait.
        imageLoader.displayImage(url,holder.avatar,options);
        return convertView;
    }
}
