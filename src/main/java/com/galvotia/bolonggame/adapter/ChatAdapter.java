/*
 * Binds a list of RoomMsg chat messages to list rows. Incoming messages (room_iscoming "1") are
 * drawn on the left with the sender's name and avatar, and all others on the right. Each row's
 * views are cached in a ChatItemViewHolder kept on the view's tag. Text messages (type "0") that
 * carry the emoji marker show a PNG from assets through showEmoji, and picture messages (type "1")
 * load through FinalBitmap. Every bind attaches fresh listeners that use this adapter's activity
 * and chatView: taps open the image pager, long presses ask ChatView to delete the row, and avatar
 * taps ask ChatView to look up the sender.
 */
package com.galvotia.bolonggame.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.galvotia.bolonggame.model.RoomMsg;
import com.galvotia.bolonggame.widget.ChatView;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

@SuppressLint("NewApi")
public class ChatAdapter extends BaseAdapter {

	/**
	 * Held by reference rather than copied, so the caller must call notifyDataSetChanged after
	 * changing the list.
	 */
	private List<RoomMsg> messages;
	private FinalBitmap bitmapLoader;
	/**
	 * Package-visible so the listener classes can show dialogs and start activities on activity,
	 * and call lookUser and deleteText on chatView.
	 */
	Activity activity;
	ChatView chatView;

	public ChatAdapter(Activity activity, List<RoomMsg> msglist,
			ChatView chatView) {
		super();
		this.activity = activity;
		this.messages = msglist;
		this.chatView = chatView;
		bitmapLoader = FinalBitmap.create(activity);
	}

	/**
	 * Together with isEnabled returning false, no row can be selected or clicked as a list item.
	 * Interaction goes only through the listeners set on the child views in getView.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatItemViewHolder holder;

		// Inflated with a null parent, so the list applies no layout params from it. The holder
		// stored as the tag lets a recycled row skip every findViewById.
		if (convertView == null) {
			holder = new ChatItemViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.chat_item_layout, null);
			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.chat_item_layout);
			holder.leftAvatar = (CircleImageView) convertView
					.findViewById(R.id.chat_item_left_iamge_view);
			holder.leftEmoji = (ImageView) convertView
					.findViewById(R.id.chat_item_content_emoji_left_image);
			holder.rightAvatar = (CircleImageView) convertView
					.findViewById(R.id.chat_item_right_image_view);
			holder.leftBubble = (LinearLayout) convertView
					.findViewById(R.id.chat_item_layout_left);
			holder.leftText = (TextView) convertView
					.findViewById(R.id.chat_item_content_text_left);
			holder.leftPicture = (ImageView) convertView
					.findViewById(R.id.chat_item_content_image_left);
			holder.leftPictureStatus = (ImageView) convertView
					.findViewById(R.id.chat_item_fail_left);
			holder.sendProgress = (ProgressBar) convertView
					.findViewById(R.id.chat_item_progress_left);
			holder.rightBubble = (RelativeLayout) convertView
					.findViewById(R.id.chat_item_layout_right);
			holder.rightText = (TextView) convertView
					.findViewById(R.id.chat_item_content_text_right);
			holder.rightEmoji = (ImageView) convertView
					.findViewById(R.id.chat_item_content_emoji_right_image);
			holder.rightPicture = (ImageView) convertView
					.findViewById(R.id.chat_item_content_image_right);
			holder.rightPictureStatus = (ImageView) convertView
					.findViewById(R.id.chat_item_fail_right);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chat_item_date);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.about_contentItemName);

			convertView.setTag(holder);
		} else {
			holder = (ChatItemViewHolder) convertView.getTag();
		}

		RoomMsg rm = messages.get(position);
		LogUtil.info("list.size = " + messages.size());
		// The time label is hidden when this message's time matches the previous one after
		// TimeUtils.toMillisString. Otherwise, including for row 0, it is shown.
		holder.timeText.setVisibility(View.VISIBLE);
		if (messages.size() > 1) {
			if (position > 0) {
				RoomMsg msg2 = messages.get(position - 1);
				String time1 = TimeUtils.toMillisString(msg2.getRoom_msg_time());
				String time2 = TimeUtils.toMillisString(rm.getRoom_msg_time());
				if (time1.equals(time2)) {
					holder.timeText.setVisibility(View.INVISIBLE);
				} else {
					holder.timeText.setVisibility(View.VISIBLE);
				}
			}
		}

		// Any value other than "1" is drawn as an outgoing message, and a null flag throws here.
		if (rm.getRoom_iscoming().equals("1")) {

			holder.rightBubble.setVisibility(View.GONE);
			holder.rightEmoji.setVisibility(View.GONE);
			holder.leftEmoji.setVisibility(View.GONE);
			holder.leftBubble.setVisibility(View.VISIBLE);
			// The label shows the raw time text, while the visibility check above compares the
			// toMillisString forms.
			holder.timeText.setText(rm.getRoom_msg_time());
			
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(rm.getRoom_sender_user_name());

			ImageLoaderHelper.getInstance(activity).displayImage(
					rm.getRoom_icon(), holder.leftAvatar,
					ImageLoaderHelper.defaultOptions());
			// A type other than "0" or "1" sets none of the text or picture views, so they keep
			// whatever the recycled row last showed.
			String type = rm.getRoom_msg_type();
			if (type.equals("0")) {
				holder.leftText.setVisibility(View.VISIBLE);
				holder.leftPicture.setVisibility(View.GONE);
				holder.leftPictureStatus.setVisibility(View.GONE);
				holder.sendProgress.setVisibility(View.GONE);
				LogUtil.debug("表情" + rm.getRoom_msg());

				if (rm.getRoom_msg().contains("[^%*/")) {
					holder.leftText.setVisibility(View.GONE);
					holder.leftEmoji.setVisibility(View.VISIBLE);
					showEmoji(holder.leftEmoji, rm.getRoom_msg());
				} else {
					holder.leftText.setText(rm.getRoom_msg());
					holder.leftText.setVisibility(View.VISIBLE);
					holder.leftEmoji.setVisibility(View.GONE);
				}
			} else if (type.equals("1")) {
				holder.leftText.setVisibility(View.GONE);
				holder.leftPicture.setVisibility(View.VISIBLE);
				holder.leftPictureStatus.setVisibility(View.GONE);
				holder.sendProgress.setVisibility(View.GONE);
				LogUtil.debug("表情" + rm.getRoom_msg());
				// Incoming picture URLs have every "[" removed before loading, while the outgoing
				// branch below passes the text unchanged.
				bitmapLoader.display(holder.leftPicture,
						rm.getRoom_msg().replace("[", ""));
			}

		} else {
			
			// Outgoing rows hide the name label and the left bubble and show the right bubble
			// instead.
			holder.nameText.setVisibility(View.GONE);
			holder.rightBubble.setVisibility(View.VISIBLE);
			holder.leftEmoji.setVisibility(View.GONE);
			holder.leftBubble.setVisibility(View.GONE);
			holder.rightEmoji.setVisibility(View.GONE);
			ImageLoaderHelper.getInstance(activity).displayImage(
					PrefUtils.getString(activity, "portrait"),
					holder.leftAvatar, ImageLoaderHelper.defaultOptions());
			holder.timeText.setText(rm.getRoom_msg_time());

			String type = rm.getRoom_msg_type();
			if (type.equals("0")) {
				holder.rightPicture.setVisibility(View.GONE);
				holder.rightPictureStatus.setVisibility(View.GONE);
				LogUtil.debug("表情" + rm.getRoom_msg());

				if (rm.getRoom_msg().contains("[^%*/")) {
					holder.rightText.setVisibility(View.GONE);
					holder.rightEmoji.setVisibility(View.VISIBLE);
					showEmoji(holder.rightEmoji, rm.getRoom_msg());
				} else {
					holder.rightText.setText(rm.getRoom_msg());
					holder.rightText.setVisibility(View.VISIBLE);
					holder.rightEmoji.setVisibility(View.GONE);
				}
			} else if (type.equals("1")) {
				holder.rightText.setVisibility(View.GONE);
				holder.rightPicture.setVisibility(View.VISIBLE);
				holder.rightPictureStatus.setVisibility(View.GONE);

				bitmapLoader.display(holder.rightPicture, rm.getRoom_msg());
			}
		}

		// Runs for every row, incoming or outgoing, filling the right avatar from the "portrait"
		// preference.
		ImageLoaderHelper.getInstance(activity).displayImage(
				PrefUtils.getString(activity, "portrait"),
				holder.rightAvatar, ImageLoaderHelper.defaultOptions());

		// Listeners are replaced on every bind so a recycled view acts on this row's position and
		// message, not the ones it showed before. Taps open the image pager only for type "1"
		// messages, and long presses offer deletion through chatView.deleteText(position). The
		// emoji views get only the long-press listener.
		holder.leftText.setOnClickListener(new ChatMsgClickListener(this, position, rm));
		holder.leftText.setOnLongClickListener(new ChatMsgLongClickListener(this, position));

		holder.rightText.setOnClickListener(new ChatMsgClickListener(this, position, rm));
		holder.rightText.setOnLongClickListener(new ChatMsgLongClickListener(this, position));

		holder.leftPicture.setOnClickListener(new ChatMsgClickListener(this, position, rm));
		holder.leftPicture.setOnLongClickListener(new ChatMsgLongClickListener(this, position));

		holder.rightPicture.setOnClickListener(new ChatMsgClickListener(this, position, rm));
		holder.rightPicture.setOnLongClickListener(new ChatMsgLongClickListener(this, position));

		holder.leftPictureStatus.setOnClickListener(new ChatMsgClickListener(this, position, rm));
		holder.leftPictureStatus.setOnLongClickListener(new ChatMsgLongClickListener(this, position));

		holder.rightPictureStatus.setOnClickListener(new ChatMsgClickListener(this, position, rm));
		holder.rightPictureStatus.setOnLongClickListener(new ChatMsgLongClickListener(this, position));

		holder.leftEmoji.setOnLongClickListener(new ChatMsgLongClickListener(this, position));
		holder.rightEmoji.setOnLongClickListener(new ChatMsgLongClickListener(this, position));
		
		// Only the left avatar reacts to taps, and it passes this message's sender uid to
		// chatView.lookUser.
		holder.leftAvatar.setOnClickListener(new AvatarClickListener2(this, rm));
		return convertView;
	}

	/**
	 * Shows the picture that an emoji message names, from the assets' "m/" folder, or none when
	 * that asset is missing.
	 */
	private void showEmoji(ImageView view, String message) {
		try {
			// Every occurrence of the marker is removed and the rest is kept, so "hi" followed by
			// the marker and 12 opens m/hi12.png.
			String fileName = message.replace("[^%*/", "") + ".png";
			LogUtil.info(fileName);
			InputStream in = activity.getAssets().open("m/" + fileName);
			try {
				view.setImageBitmap(BitmapFactory.decodeStream(in));
			} finally {
				// Closing in finally releases the asset stream even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			// Clearing the image keeps a recycled view from showing the previous row's emoji.
			view.setImageDrawable(null);
		}
	}
}
