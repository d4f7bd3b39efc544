/*
 * Feeds a list of Child records to a list view. Each row shows the child's portrait, loaded
 * through ImageLoaderHelper, and the child's nickname.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;

import java.util.List;

public class ChildAdapter extends BaseAdapter{

	private List<Child> children;
	private Context context;
	
	public ChildAdapter(Context context, List<Child> children) {
		super();
		this.children = children;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list asks getView for none and the unguarded
		// children.get there is not reached.
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list returns null. A position out of range still throws from the list.
		return children == null ? null : children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Child child = children.get(position);
		ChildViewHolder holder = null;
		// A fresh row is always inflated; recycled views are not reused
		if (true) {
			holder = new ChildViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.child_item_layout, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.add_nearby_item_headImage);
			holder.nameText = (TextView) convertView.findViewById(R.id.about_contentItemName);
			
			convertView.setTag(holder);
		}else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
	    // Portrait and nickname are set on every bind, since each row is freshly inflated.
	    ImageLoaderHelper.getInstance(context).displayImage(child.getPortrait(),  holder.avatar, ImageLoaderHelper.defaultOptions());
	    holder.nameText.setText(child.getNick_name());
		
		return convertView;
	}

}
