/*
 * Binds one row of a category list: a label from four hard-coded category names is paired with the
 * count at the same index of the caller's array. Inflated rows are reused through a holder stored
 * in the view's tag. The class has no base adapter, so callers invoke getView directly.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

public class CategoryAdapter {
    private int[] counts;
    private String[] categories;
    private Context context;
    private LayoutInflater inflater;

    public CategoryAdapter(Context con, int[] counts){
        this.counts = counts;
        this.context = con;
        inflater = LayoutInflater.from(con);
        // Labels are fixed in this order, and position indexes both this array and counts, so
        // valid positions run from 0 to the smaller length minus one.
        categories = new String[]{"娱乐圈","重口味","小清新","节日"};
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if(convertView==null){
            holder = new CategoryViewHolder(this);
            convertView = inflater.inflate(R.layout.item_category,parent,false);
            holder.nameView = (TextView)convertView.findViewById(R.id.item_mark_category);
            holder.countView = (TextView)convertView.findViewById(R.id.item_mark_category_attention);
            // The holder rides on the row, so a recycled row skips the findViewById calls.
            convertView.setTag(holder);
        }else{
            holder = (CategoryViewHolder)convertView.getTag();
        }

        holder.nameView.setText(""+categories[position]);
        holder.countView.setText(""+counts[position]);

        return convertView;
    }
}
