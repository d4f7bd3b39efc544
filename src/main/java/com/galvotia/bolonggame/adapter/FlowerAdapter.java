/*
 * Shows a list of Msg entries for BackSendFlowerActivity, all tied to one Session whose icon is
 * used as the avatar of every row. getView inflates item_chat only when no recycled view is given,
 * caches its children in an ItemHolder kept as the view's tag, and then fills in the date and the
 * message text. It also sets a caption and a flower picture, chosen by matching the text against
 * five fixed strings. Taps on the date view and on the avatar go to listeners built from this
 * adapter and the session.
 */
package com.galvotia.bolonggame.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.BackSendFlowerActivity;
import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

public class FlowerAdapter extends BaseAdapter {

	private List<Msg> messages;
	
	Session session;

	BackSendFlowerActivity activity;

	public FlowerAdapter(BackSendFlowerActivity activity, List<Msg> messages, Session session) {

		this.activity = activity;
		this.messages = messages;
		this.session = session;
		
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as row ids.
		return position;
	}

	/**
	 * 复用 convertView，子控件缓存在 ViewHolder 中
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder viewHolder;
		if (convertView == null) {			
			// Inflated against parent without attaching it, so the row keeps the layout params
			// declared in item_chat.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_chat, parent, false);
			viewHolder = new ItemHolder(this);
			// 日期分割线
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.uf_date);
			// 列表头像
			viewHolder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.chat_avatar);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.uf_time);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.uf_content);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.uf_data_text);
			// 图片
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.uf_flower_image);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemHolder) convertView.getTag();
		}
		viewHolder.titleView.setText(messages.get(position).getDate());
		// The message content is written into timeView, and the same content selects the caption
		// and picture below.
		viewHolder.timeView.setText(messages.get(position).getContent());
		// Every row shows the same session icon, not a per-message sender icon.
		ImageLoaderHelper.getLoader(activity).displayImage(session.getIcon(), viewHolder.avatarView, ImageLoaderHelper.getDisplayOptions());
		
		
		// Only exact matches count: content "送给你3朵玫瑰" selects caption "代表我爱你" and flower_01, while
		// any other content, even a different count, falls through to the last branch. getContent
		// must not be null.
		if (messages.get(position).getContent().equals("送给你1朵玫瑰")) {
			viewHolder.contentView.setText("代表你是我的唯一");
			viewHolder.imageView.setImageBitmap(BitmapUtils
					.decodeRawResource(activity, R.drawable.flower_3));
		} else if (messages.get(position).getContent().equals("送给你3朵玫瑰")) {
			viewHolder.contentView.setText("代表我爱你");
			viewHolder.imageView.setImageBitmap(BitmapUtils
					.decodeRawResource(activity, R.drawable.flower_01));
		} else if (messages.get(position).getContent().equals("送给你11朵玫瑰")) {
			viewHolder.contentView.setText("代表一心一意");
			viewHolder.imageView.setImageBitmap(BitmapUtils
					.decodeRawResource(activity, R.drawable.flower_2));
		} else if (messages.get(position).getContent().equals("送给你99朵玫瑰")) {
			viewHolder.contentView.setText("代表天长地久");
			viewHolder.imageView.setImageBitmap(BitmapUtils
					.decodeRawResource(activity, R.drawable.flower_1));
		} else if (messages.get(position).getContent().equals("送给你520朵玫瑰")) {
			viewHolder.contentView.setText("代表我爱你一生一世");
			viewHolder.imageView.setImageBitmap(BitmapUtils
					.decodeRawResource(activity, R.drawable.flower_4));
		} else {
			// Default caption and picture for content that matches none of the five strings.
			viewHolder.contentView.setText("代表天长地久、爱无止境");
			viewHolder.imageView.setImageBitmap(BitmapUtils
					.decodeRawResource(activity, R.drawable.flower_5));
		}

		// The session's identity is read on each bind and handed to a new ChatOpenListener for the
		// date view, so a recycled view carries the current values.
		String uid = session.getUid();
		String from = session.getFrom();
		String icon = session.getIcon();
		String nickName = session.getNickName();
		viewHolder.dateView
				.setOnClickListener(new ChatOpenListener(
						this, uid,
						from,icon, nickName));
		Log.e("UID", session.getUid());
		// A new avatar listener is made per bind from the adapter alone, with no row position.
		viewHolder.avatarView.setOnClickListener(new FlowerAvatarClickListener(this));
		
		return convertView;
	}

}
