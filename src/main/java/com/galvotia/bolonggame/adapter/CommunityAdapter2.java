/*
 * Binds a list of unread community notifications to list rows. Each row shows the commenter's
 * avatar, display name and time, and either a record icon or the emoji-parsed comment text. The
 * topic appears either as an image or as emoji-parsed text. Views of each row are gathered into a
 * CommunityViewHolder, and images load through ImageLoaderHelper with avatar or topic options.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.emoji.util.EmojiParser;
import com.galvotia.bolonggame.model.CommunityNotRead;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;

import java.util.List;

public class CommunityAdapter2 extends BaseAdapter{

	private Activity activity;
	private List<CommunityNotRead> items;
	
	/**
	 * The context must be an Activity, or this cast throws ClassCastException; the activity is
	 * then used for inflating, image loading and emoji parsing.
	 */
	public CommunityAdapter2(Context context, List<CommunityNotRead> items) {
		activity = (Activity) context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return items == null ? 0 : items.size();
	}
	
	@Override
	public Object getItem(int position) {
		// With a non-null list, a position outside its range throws from List.get.
		return items == null ? null : items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommunityViewHolder holder = null;
		// A fresh row view is always inflated; convertView is not reused
		if(true) {
			holder = new CommunityViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_community_comment, null);
			holder.recordIcon = (ImageView) convertView.findViewById(R.id.record_btn);
			holder.commentIcon = (ImageView) convertView.findViewById(R.id.comment_icon);
			holder.commentName = (TextView) convertView.findViewById(R.id.comment_name);
			holder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);
			holder.commentTime = (TextView) convertView.findViewById(R.id.comment_time);
			holder.topicImage = (ImageView) convertView.findViewById(R.id.topic_image);
			holder.topicContent = (TextView) convertView.findViewById(R.id.my_topic_content);
			convertView.setTag(holder);
		} else {
			holder = (CommunityViewHolder) convertView.getTag();
		}
		
		// Record type "2" shows the record icon in place of the comment text; the text is still
		// set below but stays hidden.
		if("2".equals(items.get(position).getRecord_type())) {
			holder.recordIcon.setVisibility(View.VISIBLE);
			holder.commentContent.setVisibility(View.GONE);
		} else {
			holder.recordIcon.setVisibility(View.GONE);
			holder.commentContent.setVisibility(View.VISIBLE);
		}
		
		ImageLoaderHelper.getLoader(activity).displayImage(items.get(position).getComment_icon(), holder.commentIcon, ImageLoaderHelper.getAvatarOptions());
		
		
		// The remark must not be null, since equals is called on it; an empty remark falls back to
		// the commenter's name, and any other remark replaces that name.
		if(items.get(position).getRemark().equals("")){
			
			holder.commentName.setText(items.get(position).getComment_name());
		}else{
			holder.commentName.setText(items.get(position).getRemark());
		}
		
		
		holder.commentTime.setText(items.get(position).getComment_time());
		SpannableString spannableString = EmojiParser.getInstance().parse(activity, items.get(position).getComment_content());
		holder.commentContent.setText(spannableString);
		
		// An empty topic image URL marks a text-only topic; a null URL fails the equals check and
		// takes the image branch.
		String url = items.get(position).getTopic_image();
		if("".equals(url)) {
			// Each branch sets both visibilities, so exactly one of topic text or topic image
			// shows.
			holder.topicContent.setVisibility(View.VISIBLE);
			holder.topicImage.setVisibility(View.GONE);
			SpannableString spannableString2 = EmojiParser.getInstance().parse(activity, items.get(position).getTopic_content());
			holder.topicContent.setText(spannableString2);
		} else {
			holder.topicContent.setVisibility(View.GONE);
			holder.topicImage.setVisibility(View.VISIBLE);
			LogUtil.log("community:" + url);
			ImageLoaderHelper.getLoader(activity).displayImage(url, holder.topicImage, ImageLoaderHelper.getTopicImageOptions());
		}
		
		return convertView;
	}

}
