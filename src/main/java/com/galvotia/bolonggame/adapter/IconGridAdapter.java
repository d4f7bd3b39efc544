/*
 * Fills a grid of cells, each with an icon, a title and a subtitle taken from three parallel
 * arrays at the same index. The cell count comes from the icon array. The labels and captions
 * arrays must therefore be at least as long, or getView throws ArrayIndexOutOfBoundsException.
 * Views are kept in an IconGridHolder tag so a reused cell skips findViewById.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.BitmapUtils;

public class IconGridAdapter extends BaseAdapter {
    
    private int[] iconIds;
    private String[] labels;
    private String[] captions;
    private Context context;
    
    public IconGridAdapter(int[] iconIds,String[] labels,String[] captions,Context context){
        super();
        this.iconIds = iconIds;
        this.labels = labels;
        this.captions = captions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The item for a position is its label, not the icon id.
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconGridHolder holder = null;
        if(convertView==null){
            holder = new IconGridHolder(this);
            // Inflating with the parent and attachToRoot false applies the grid's layout params
            // without adding the cell to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.icon_grid_item, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iconImageView);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        }else{
            holder = (IconGridHolder)convertView.getTag();
        }
        holder.titleView.setText(labels[position]);
        holder.subtitleView.setText(captions[position]);
        // The icon bitmap is decoded again on every bind; nothing here caches it.
        holder.iconView.setImageBitmap(BitmapUtils.decodeRawResource(context, iconIds[position]));
        return convertView;
    }
}
