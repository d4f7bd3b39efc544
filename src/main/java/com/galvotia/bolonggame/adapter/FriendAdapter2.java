/*
 * Shows a list of Friend records, one row per friend with an avatar, a nickname and a level label.
 * Rows are recycled through a FriendViewHolder2 kept on each view's tag. Every bind first sets the
 * avatar to a sex-based placeholder, then asks ImageLoaderHelper for the portrait and hides the
 * status text.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Friend;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;

import java.util.List;

public class FriendAdapter2 extends BaseAdapter {

	private List<Friend> friends;
	private Context context;

	public FriendAdapter2(Context context, List<Friend> friends) {
		this.context = context;
		this.friends = friends;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows. getItem has no such guard and throws on a null list.
		return friends != null ? friends.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder2 holder = null;
		Friend friend = friends.get(position);
		
		// A view is inflated and its children looked up only when the list has none to recycle.
		// Otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.friend_item_layout,
					null);
			holder = new FriendViewHolder2(this);

			holder.avatar = (CircleImageView) convertView.findViewById(R.id.session_item_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.session_item_nickname);
			holder.extraText = (TextView) convertView.findViewById(R.id.session_item_add_tag);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.session_item_content);
			holder.statusText = (TextView) convertView.findViewById(R.id.session_item_time);
			holder.levelText = (TextView) convertView.findViewById(R.id.friend_user_level);
			
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder2) convertView.getTag();
		}
		
		// The constant is compared first, so a null sex falls through to the no_message image
		// instead of throwing. "女" picks female, "男" picks male, and anything else picks
		// no_message.
		if("女".equals(friend.getSex()))
		{
			// The placeholder is decoded again on every bind and set before the portrait load.
			// This makes a recycled row drop the previous friend's picture.
			Bitmap bitmap_female = BitmapFactory.decodeResource(context.getResources(), R.drawable.female);
	        holder.avatar.setImageBitmap(bitmap_female);	
		}else if("男".equals(friend.getSex()))
		{
			Bitmap bitmap_male = BitmapFactory.decodeResource(context.getResources(), R.drawable.male);
	        holder.avatar.setImageBitmap(bitmap_male);	
		}else
		{
			Bitmap bitmap_no_message = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_message);
	        holder.avatar.setImageBitmap(bitmap_no_message);	
		}
		
		holder.statusText.setVisibility(View.GONE);
	    ImageLoaderHelper.getInstance(context).displayImage(friend.getPortrait(),  holder.avatar, ImageLoaderHelper.defaultOptions());
	    holder.nameText.setText(friend.getNick_name());
		// A level of 5 shows "等级 5". A null level shows "等级 null" through string concatenation.
		holder.levelText.setText("等级 "+friend.getLevel());
		
		return convertView;
	}

}
