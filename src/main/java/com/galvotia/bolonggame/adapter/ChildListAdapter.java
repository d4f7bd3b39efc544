/*
 * Shows child avatars from a list, capped at the first five entries. Each cell's CircleImageView
 * is found once and kept in a ChildHolder tag. Every bind loads the child's portrait with the
 * child portrait options and attaches a UserSpaceClickListener built from that child.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

public class ChildListAdapter extends BaseAdapter {

  	
    private LayoutInflater inflater;
    
    private List<Child> children;
    
    Activity activity;

    public ChildListAdapter(Activity activity, List<Child> children) {
        super();
        this.inflater = LayoutInflater.from(activity);
        this.children = children;
        this.activity = activity;
    }
    
    @Override
    public int getCount() {
    	// Example: seven children give a count of 5, so positions 5 and 6 are never requested; up
    	// to five children are all shown.
    	int realCount = children.size();
    	if(children.size()>5){
    		realCount = 5;
    	}
        return realCount;
    }

    @Override
    public Object getItem(int position) {
        return children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Child child = children.get(position);
        ChildHolder holder = null;
        if(null==convertView){
            holder = new ChildHolder(this);
            convertView = inflater.inflate(R.layout.child_item, null);
            holder.avatar = (CircleImageView)convertView.findViewById(R.id.avatarImageView);
            convertView.setTag(holder);
        }else{
            holder = (ChildHolder)convertView.getTag();
        }
        //这个头像是圆形切图
        ImageLoaderHelper.getImageLoader(activity).displayImage(child.getPortrait(), holder.avatar,ImageLoaderHelper.getChildPortraitOptions());
        // A new listener per bind keeps a recycled avatar tied to the child it now shows.
        holder.avatar.setOnClickListener(new UserSpaceClickListener(this,child));
        return convertView;
    }

}
