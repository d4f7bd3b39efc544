/*
 * Binds RoomMsg entries to item_room rows for RoomActivity, showing a message on the left when its
 * incoming flag is "1" and on the right otherwise. getView inflates a row only when no recycled
 * view is given and caches its children in a RoomViewHolder stored as the view's tag. On every
 * bind it resets the time, name and bubble visibilities for the current message. Emoticon bodies
 * are drawn from PNG assets, picture bodies through one shared FinalBitmap loader, and avatars
 * through ImageLoaderHelper. Click and long-click listeners are rebuilt on each bind with the
 * row's position and message, and they call back into activity.
 */
package com.galvotia.bolonggame.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.RoomActivity;
import com.galvotia.bolonggame.model.RoomMsg;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.TimeUtils;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

@SuppressLint("NewApi")
public class RoomAdapter extends BaseAdapter {

	private List<RoomMsg> messages;

	RoomActivity activity;

	/**
	 * Created once in the constructor and reused for every row that shows a picture message.
	 */
	private FinalBitmap bitmapLoader;

	public RoomAdapter(RoomActivity activity, List<RoomMsg> messages) {

		this.activity = activity;
		this.messages = messages;

		bitmapLoader = FinalBitmap.create(activity);
		
	}

	/**
	 * Together with isEnabled returning false, this tells the list that no row is selectable or
	 * clickable as a whole, so taps reach only the listeners on a row's child views.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	/**
	 * The id is the position, so ids of later rows shift when an earlier message is removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 复用 convertView，子控件缓存在 ViewHolder 中
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new RoomViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_room, null);
			// item布局
			viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.layout_room_root);
			// 左侧（他人）的消息
			viewHolder.leftAvatar = (CircleImageView) convertView.findViewById(R.id.iv_room_portrait_left);
			viewHolder.leftEmoticon = (ImageView) convertView.findViewById(R.id.iv_room_emoticon_left);

			// 右侧（自己）的消息
			viewHolder.rightAvatar = (CircleImageView) convertView.findViewById(R.id.iv_room_portrait_right);
			viewHolder.leftContainer = (LinearLayout) convertView
					.findViewById(R.id.layout_room_msg_left);
			viewHolder.leftText = (TextView) convertView.findViewById(R.id.tv_room_msg_left);
			viewHolder.leftImage = (ImageView) convertView.findViewById(R.id.iv_room_image_left);
			viewHolder.leftImageAlt = (ImageView) convertView.findViewById(R.id.iv_room_image_fail_left);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_room_send_left);
			
			viewHolder.rightContainer = (RelativeLayout) convertView
					.findViewById(R.id.layout_room_msg_right);
			viewHolder.rightText = (TextView) convertView.findViewById(R.id.tv_room_msg_right);
			viewHolder.rightEmoticon = (ImageView) convertView.findViewById(R.id.iv_room_emoticon_right);
			viewHolder.rightImage = (ImageView) convertView.findViewById(R.id.iv_room_image_right);
			viewHolder.rightImageAlt = (ImageView) convertView.findViewById(R.id.iv_room_image_fail_right);
			
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_room_time);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_room_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RoomViewHolder) convertView.getTag();
		}
		// The incoming flag, type and body of msg are tested with equals or contains below, so
		// none of them may be null.
		final RoomMsg msg = messages.get(position);
		LogUtil.info("list.size = " + messages.size());
		// Reset first because a recycled row may still be INVISIBLE from its last message; the
		// first row and a one-message list keep this value.
		viewHolder.timeText.setVisibility(View.VISIBLE);
		if (messages.size() > 1) {
			if (position > 0) {
				RoomMsg msgBefore = messages.get(position - 1);
				String lastTime = TimeUtils.toMillisString(msgBefore
						.getRoom_msg_time());
				String currTime = TimeUtils.toMillisString(msg
						.getRoom_msg_time());
				// The stamp is hidden when this message and the one above format to the same
				// string. For example, if rows 4 and 5 match, only row 4 shows it. INVISIBLE keeps
				// the row's spacing.
				if (lastTime.equals(currTime)) {
					viewHolder.timeText.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.timeText.setVisibility(View.VISIBLE);
				}
			}
		}

		// 如果 room_iscoming为 1 则在左侧显示，否则在右侧显示
		if (msg.getRoom_iscoming().equals("1")) /* 别人发来的消息 */{
			// Any flag other than "1" takes the own-message branch. The right side is hidden first
			// so a row recycled from an own message shows none of it.
			viewHolder.rightContainer.setVisibility(View.GONE);
			viewHolder.rightEmoticon.setVisibility(View.GONE);
			
			viewHolder.leftEmoticon.setVisibility(View.GONE);
			viewHolder.leftContainer.setVisibility(View.VISIBLE);
			viewHolder.timeText.setText(msg.getRoom_msg_time());
	
			viewHolder.nameText.setVisibility(View.VISIBLE);
			viewHolder.nameText.setText(msg.getRoom_sender_user_name());
		
			// Incoming rows show the icon carried by the message itself.
			ImageLoaderHelper.getLoader(activity).displayImage(msg.getRoom_icon(), viewHolder.leftAvatar, ImageLoaderHelper.getDisplayOptions());

			// Type "0" is text or an emoticon and "1" is a picture; other types change none of the
			// content views.
			if (msg.getRoom_msg_type().equals("0")) /* 文字 */{

				viewHolder.leftText.setVisibility(View.VISIBLE);
				viewHolder.leftImage.setVisibility(View.GONE);
				viewHolder.leftImageAlt.setVisibility(View.GONE);
				viewHolder.progressBar.setVisibility(View.GONE);

				LogUtil.debug("表情" + msg.getRoom_msg());
				// The marker may sit anywhere in the body; its presence alone switches the row
				// from text to an emoticon image.
				if (msg.getRoom_msg().contains("[^%*/")) {

					viewHolder.leftText.setVisibility(View.GONE);
					viewHolder.leftEmoticon.setVisibility(View.VISIBLE);
					try {
						InputStream is;
						// Every copy of the marker is removed and .png appended, so a body of the
						// marker followed by smile opens the asset m/smile.png.
						String fileName = msg.getRoom_msg().replace("[^%*/", "");
						fileName = fileName + ".png";
						LogUtil.info(fileName);
						is = activity.getAssets().open("m/" + fileName);

						Bitmap bitmap = BitmapFactory.decodeStream(is);
						is.close();
						viewHolder.leftEmoticon.setImageBitmap(bitmap);
					} catch (IOException e) {
						// A missing asset clears the emoticon view so a recycled row does not keep
						// its previous picture; the text view stays hidden.
						viewHolder.leftEmoticon.setImageBitmap(null);
					}

				} else {
					viewHolder.leftText.setText(msg.getRoom_msg());
					viewHolder.leftText.setVisibility(View.VISIBLE);
					viewHolder.leftEmoticon.setVisibility(View.GONE);
				}
			} else if (msg.getRoom_msg_type().equals("1")) /* 图片 */{
				viewHolder.leftText.setVisibility(View.GONE);
				viewHolder.leftImage.setVisibility(View.VISIBLE);
				viewHolder.leftImageAlt.setVisibility(View.GONE);
				viewHolder.progressBar.setVisibility(View.GONE);
				LogUtil.debug("表情" + msg.getRoom_msg());
				// Every "[" is stripped before loading, so a body "[a.jpg" loads a.jpg.
				bitmapLoader.display(viewHolder.leftImage,
						msg.getRoom_msg().replace("[", ""));

			}

		} else /* 自己发的消息 */ {
			// Own messages hide the name and the whole left side, since the recycled row may have
			// shown an incoming message.
			viewHolder.nameText.setVisibility(View.GONE);
			viewHolder.rightContainer.setVisibility(View.VISIBLE);
			viewHolder.leftEmoticon.setVisibility(View.GONE);
			viewHolder.leftContainer.setVisibility(View.GONE);

			viewHolder.rightEmoticon.setVisibility(View.GONE);
			
			ImageLoaderHelper.getLoader(activity).displayImage(PrefUtils.getString(activity, "portrait"), viewHolder.leftAvatar,ImageLoaderHelper.getDisplayOptions());

			viewHolder.timeText.setText(msg.getRoom_msg_time());
			
			if (msg.getRoom_msg_type().equals("0")) /* 文字 */{
				
				// Only the picture views are reset here; the text view's visibility is set by the
				// emoticon check below.
				viewHolder.rightImage.setVisibility(View.GONE);
				viewHolder.rightImageAlt.setVisibility(View.GONE);
				
				LogUtil.debug("表情" + msg.getRoom_msg());
				if (msg.getRoom_msg().contains("[^%*/")) {

					viewHolder.rightText.setVisibility(View.GONE);
					viewHolder.rightEmoticon.setVisibility(View.VISIBLE);
					try {
						InputStream is;
						String fileName = msg.getRoom_msg().replace("[^%*/", "");
						fileName = fileName + ".png";
						LogUtil.info(fileName);
						is = activity.getAssets().open("m/" + fileName);

						Bitmap bitmap = BitmapFactory.decodeStream(is);
						is.close();
						viewHolder.rightEmoticon.setImageBitmap(bitmap);
					} catch (IOException e) {
						viewHolder.rightEmoticon.setImageBitmap(null);
					}

				} else {
					viewHolder.rightText.setText(msg.getRoom_msg());
					viewHolder.rightText.setVisibility(View.VISIBLE);
					viewHolder.rightEmoticon.setVisibility(View.GONE);
				}
			} else if (msg.getRoom_msg_type().equals("1")) /* 图片 */{
				viewHolder.rightText.setVisibility(View.GONE);
				viewHolder.rightImage.setVisibility(View.VISIBLE);
				viewHolder.rightImageAlt.setVisibility(View.GONE);
				// On this side the body goes to the loader unchanged, with no "[" removed.
				bitmapLoader.display(viewHolder.rightImage,
						msg.getRoom_msg());
			}

		}

		// Runs for every row on either side, filling the right avatar from the "portrait"
		// preference.
		ImageLoaderHelper.getLoader(activity).displayImage(PrefUtils.getString(activity, "portrait"), viewHolder.rightAvatar,ImageLoaderHelper.getDisplayOptions());
		
		// 注册点击与长按事件
		viewHolder.leftText
				.setOnClickListener(new RoomMessageClickListener(this,
						position, msg));
		// These listeners, like the click listener just above, are made on every bind, so a
		// recycled view reports the position and message it now shows.
		viewHolder.leftText
				.setOnLongClickListener(new RoomMessageLongClickListener(this,
						position));
		viewHolder.rightText
				.setOnClickListener(new RoomMessageClickListener(this,
						position, msg));
		viewHolder.rightText
				.setOnLongClickListener(new RoomMessageLongClickListener(this,
						position));
		viewHolder.leftImage
				.setOnClickListener(new RoomMessageClickListener(this,
						position, msg));
		viewHolder.leftImage
				.setOnLongClickListener(new RoomMessageLongClickListener(this,
						position));
		viewHolder.rightImage
				.setOnClickListener(new RoomMessageClickListener(this,
						position, msg));
		viewHolder.rightImage
				.setOnLongClickListener(new RoomMessageLongClickListener(this,
						position));
		viewHolder.leftImageAlt
				.setOnClickListener(new RoomMessageClickListener(this,
						position, msg));
		viewHolder.leftImageAlt
				.setOnLongClickListener(new RoomMessageLongClickListener(this,
						position));
		viewHolder.rightImageAlt
				.setOnClickListener(new RoomMessageClickListener(this,
						position, msg));
		viewHolder.rightImageAlt
				.setOnLongClickListener(new RoomMessageLongClickListener(this,
						position));
		// Emoticon views get a long-click listener only; no click listener is set on them here.
		viewHolder.leftEmoticon
				.setOnLongClickListener(new RoomMessageLongClickListener(this,
						position));
		viewHolder.rightEmoticon
				.setOnLongClickListener(new RoomMessageLongClickListener(this,
						position));

		// Only the left avatar gets this listener, which passes the message's sender uid to the
		// activity.
		RoomAvatarClickListener mChatAvatarClickListener = new RoomAvatarClickListener(
				this, msg);
		viewHolder.leftAvatar.setOnClickListener(mChatAvatarClickListener);
		return convertView;
	}

	/**
	 * Every position reports disabled, matching areAllItemsEnabled.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}
