/*
 * Lists plain strings with one text view per row, reusing rows through a holder in the view's tag.
 * A null list is treated as empty for both count and item lookups.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
	private List<String> items;
	private LayoutInflater inflater;

	public StringListAdapter(Context context,List<String> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list never asks for a row view.
		return items==null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringViewHolder holder;
		if(convertView==null){
			holder = new StringViewHolder(this);
			// Inflated against the parent without attaching, so the row takes layout params that
			// fit the parent.
			convertView = inflater.inflate(R.layout.item_choose_image, parent,false);
			holder.textView = (TextView)convertView.findViewById(R.id.attention_pic_counts);
			convertView.setTag(holder);
		}else{
			holder = (StringViewHolder)convertView.getTag();
		}

		// Position is always below items.size(), because the list asks only for positions under
		// getCount.
		holder.textView.setText(items.get(position));
		return convertView;
	}
}
