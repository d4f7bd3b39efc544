/*
 * Feeds RoomMsg entries into item_room rows for RoomChatActivity, left-aligned when the incoming
 * flag is "1" and right-aligned otherwise. Each recycled row keeps a ChatPanelHolder as its tag,
 * and every bind resets the time, name and bubble visibilities. Emoticon bodies load PNG assets,
 * picture bodies use a FinalBitmap loader shared by the adapter, and avatars come from
 * ImageLoaderHelper. Listeners holding the row's position and message are created anew on each
 * bind and call back into activity.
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
import com.galvotia.bolonggame.activity.RoomChatActivity;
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
public class RoomChatAdapter extends BaseAdapter {

	private List<RoomMsg> messages;

	RoomChatActivity activity;

	/**
	 * Built once in the constructor; every picture row loads through this one instance.
	 */
	private FinalBitmap bitmapLoader;

	public RoomChatAdapter(RoomChatActivity activity, List<RoomMsg> messages) {

		this.activity = activity;
		this.messages = messages;

		bitmapLoader = FinalBitmap.create(activity);
		
	}

	/**
	 * No row counts as enabled, so the list itself never selects or clicks a row; only the
	 * listeners on child views react.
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
	 * Row ids equal positions, so they move when messages before them are removed.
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
		ChatPanelHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ChatPanelHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_room, null);
			// item布局
			viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.layout_room_root);
			// 左侧（他人）的消息
			viewHolder.leftAvatar = (CircleImageView) convertView.findViewById(R.id.iv_room_portrait_left);
			viewHolder.leftEmoji = (ImageView) convertView.findViewById(R.id.iv_room_emoticon_left);

			// 右侧（自己）的消息
			viewHolder.rightAvatar = (CircleImageView) convertView.findViewById(R.id.iv_room_portrait_right);
			viewHolder.leftBubble = (LinearLayout) convertView.findViewById(R.id.layout_room_msg_left);
			viewHolder.leftText = (TextView) convertView.findViewById(R.id.tv_room_msg_left);
			viewHolder.leftPicture = (ImageView) convertView.findViewById(R.id.iv_room_image_left);
			viewHolder.leftPictureStatus = (ImageView) convertView.findViewById(R.id.iv_room_image_fail_left);
			viewHolder.sendProgress = (ProgressBar) convertView.findViewById(R.id.pb_room_send_left);
			
			viewHolder.rightBubble = (RelativeLayout) convertView.findViewById(R.id.layout_room_msg_right);
			viewHolder.rightText = (TextView) convertView.findViewById(R.id.tv_room_msg_right);
			viewHolder.rightEmoji = (ImageView) convertView.findViewById(R.id.iv_room_emoticon_right);
			viewHolder.rightPicture = (ImageView) convertView.findViewById(R.id.iv_room_image_right);
			viewHolder.rightPictureStatus = (ImageView) convertView.findViewById(R.id.iv_room_image_fail_right);
			
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_room_time);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_room_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChatPanelHolder) convertView.getTag();
		}
		// The flag, type and body are read with equals or contains, so each must be non-null.
		final RoomMsg msg = messages.get(position);
		LogUtil.info("list.size = " + messages.size());
		// Start visible each time, since a recycled row may have been hidden for an earlier
		// message; position 0 and a single-message list stop here.
		viewHolder.timeText.setVisibility(View.VISIBLE);
		if (messages.size() > 1) {
			if (position > 0) {
				RoomMsg msgBefore = messages.get(position - 1);
				String lastTime = TimeUtils.toMillisString(msgBefore
						.getRoom_msg_time());
				String currTime = TimeUtils.toMillisString(msg
						.getRoom_msg_time());
				// Equal formatted times for this message and the one before it hide the stamp. For
				// example, if rows 3 and 4 format to the same string, only row 3 shows it.
				// INVISIBLE still reserves its space.
				if (lastTime.equals(currTime)) {
					viewHolder.timeText.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.timeText.setVisibility(View.VISIBLE);
				}
			}
		}

		// 如果 room_iscoming为 1 则在左侧显示，否则在右侧显示
		if (msg.getRoom_iscoming().equals("1")) /* 别人发来的消息 */{
			// Incoming messages hide the right side first so nothing from a recycled own message
			// shows; any flag other than "1" goes to the other branch.
			viewHolder.rightBubble.setVisibility(View.GONE);
			viewHolder.rightEmoji.setVisibility(View.GONE);
			
			viewHolder.leftEmoji.setVisibility(View.GONE);
			viewHolder.leftBubble.setVisibility(View.VISIBLE);
			viewHolder.timeText.setText(msg.getRoom_msg_time());
	
			viewHolder.nameText.setVisibility(View.VISIBLE);
			viewHolder.nameText.setText(msg.getRoom_sender_user_name());
		
			// Incoming avatars use the icon carried by the message itself.
			ImageLoaderHelper.getLoader(activity).displayImage(msg.getRoom_icon(), viewHolder.leftAvatar, ImageLoaderHelper.getDisplayOptions());

			// Only "0" and "1" are handled; the content views are left untouched for other types.
			if (msg.getRoom_msg_type().equals("0")) /* 文字 */{

				viewHolder.leftText.setVisibility(View.VISIBLE);
				viewHolder.leftPicture.setVisibility(View.GONE);
				viewHolder.leftPictureStatus.setVisibility(View.GONE);
				viewHolder.sendProgress.setVisibility(View.GONE);

				LogUtil.debug("表情" + msg.getRoom_msg());
				// A body containing the emoticon marker anywhere is drawn as an image instead of
				// text.
				if (msg.getRoom_msg().contains("[^%*/")) {

					viewHolder.leftText.setVisibility(View.GONE);
					viewHolder.leftEmoji.setVisibility(View.VISIBLE);
					try {
						InputStream is;
						// All marker copies are removed and .png added, so a body made of the
						// marker plus wave opens m/wave.png from the assets.
						String fileName = msg.getRoom_msg().replace("[^%*/", "");
						fileName = fileName + ".png";
						LogUtil.info(fileName);
						is = activity.getAssets().open("m/" + fileName);

						Bitmap bitmap = BitmapFactory.decodeStream(is);
						is.close();
						viewHolder.leftEmoji.setImageBitmap(bitmap);
					} catch (IOException e) {
						// If the asset is missing, the view is cleared so it does not keep a
						// picture from the row's previous use.
						viewHolder.leftEmoji.setImageBitmap(null);
					}

				} else {
					viewHolder.leftText.setText(msg.getRoom_msg());
					viewHolder.leftText.setVisibility(View.VISIBLE);
					viewHolder.leftEmoji.setVisibility(View.GONE);
				}
			} else if (msg.getRoom_msg_type().equals("1")) /* 图片 */{
				viewHolder.leftText.setVisibility(View.GONE);
				viewHolder.leftPicture.setVisibility(View.VISIBLE);
				viewHolder.leftPictureStatus.setVisibility(View.GONE);
				viewHolder.sendProgress.setVisibility(View.GONE);
				LogUtil.debug("表情" + msg.getRoom_msg());
				// Each "[" is removed from the body first, so "[b.png" loads b.png.
				bitmapLoader.display(viewHolder.leftPicture,
						msg.getRoom_msg().replace("[", ""));

			}

		} else /* 自己发的消息 */ {
			// Own messages hide the name and the left bubble and emoticon, as the recycled row may
			// have held an incoming one.
			viewHolder.nameText.setVisibility(View.GONE);
			viewHolder.rightBubble.setVisibility(View.VISIBLE);
			viewHolder.leftEmoji.setVisibility(View.GONE);
			viewHolder.leftBubble.setVisibility(View.GONE);

			viewHolder.rightEmoji.setVisibility(View.GONE);
			
			ImageLoaderHelper.getLoader(activity).displayImage(PrefUtils.getString(activity, "portrait"), viewHolder.leftAvatar,ImageLoaderHelper.getDisplayOptions());

			viewHolder.timeText.setText(msg.getRoom_msg_time());
			
			if (msg.getRoom_msg_type().equals("0")) /* 文字 */{
				
				// Only the picture views are reset here; rightText visibility is decided by the
				// emoticon test below.
				viewHolder.rightPicture.setVisibility(View.GONE);
				viewHolder.rightPictureStatus.setVisibility(View.GONE);
				
				LogUtil.debug("表情" + msg.getRoom_msg());
				if (msg.getRoom_msg().contains("[^%*/")) {

					viewHolder.rightText.setVisibility(View.GONE);
					viewHolder.rightEmoji.setVisibility(View.VISIBLE);
					try {
						InputStream is;
						String fileName = msg.getRoom_msg().replace("[^%*/", "");
						fileName = fileName + ".png";
						LogUtil.info(fileName);
						is = activity.getAssets().open("m/" + fileName);

						Bitmap bitmap = BitmapFactory.decodeStream(is);
						is.close();
						viewHolder.rightEmoji.setImageBitmap(bitmap);
					} catch (IOException e) {
						viewHolder.rightEmoji.setImageBitmap(null);
					}

				} else {
					viewHolder.rightText.setText(msg.getRoom_msg());
					viewHolder.rightText.setVisibility(View.VISIBLE);
					viewHolder.rightEmoji.setVisibility(View.GONE);
				}
			} else if (msg.getRoom_msg_type().equals("1")) /* 图片 */{
				viewHolder.rightText.setVisibility(View.GONE);
				viewHolder.rightPicture.setVisibility(View.VISIBLE);
				viewHolder.rightPictureStatus.setVisibility(View.GONE);
				// The body reaches the loader unchanged; no "[" is stripped on this side.
				bitmapLoader.display(viewHolder.rightPicture,
						msg.getRoom_msg());
			}

		}

		// Runs for each row on either side, filling the right avatar from the "portrait"
		// preference.
		ImageLoaderHelper.getLoader(activity).displayImage(PrefUtils.getString(activity, "portrait"), viewHolder.rightAvatar,ImageLoaderHelper.getDisplayOptions());
		
		// 注册点击与长按事件
		viewHolder.leftText
				.setOnClickListener(new ImageMsgClickListener(this,
						position, msg));
		// The listeners here and above are created on every bind, so a recycled view reports the
		// position and message it now shows, not the ones it was inflated for.
		viewHolder.leftText
				.setOnLongClickListener(new DeletePanelLongClickListener(this,
						position));
		viewHolder.rightText
				.setOnClickListener(new ImageMsgClickListener(this,
						position, msg));
		viewHolder.rightText
				.setOnLongClickListener(new DeletePanelLongClickListener(this,
						position));
		viewHolder.leftPicture
				.setOnClickListener(new ImageMsgClickListener(this,
						position, msg));
		viewHolder.leftPicture
				.setOnLongClickListener(new DeletePanelLongClickListener(this,
						position));
		viewHolder.rightPicture
				.setOnClickListener(new ImageMsgClickListener(this,
						position, msg));
		viewHolder.rightPicture
				.setOnLongClickListener(new DeletePanelLongClickListener(this,
						position));
		viewHolder.leftPictureStatus
				.setOnClickListener(new ImageMsgClickListener(this,
						position, msg));
		viewHolder.leftPictureStatus
				.setOnLongClickListener(new DeletePanelLongClickListener(this,
						position));
		viewHolder.rightPictureStatus
				.setOnClickListener(new ImageMsgClickListener(this,
						position, msg));
		viewHolder.rightPictureStatus
				.setOnLongClickListener(new DeletePanelLongClickListener(this,
						position));
		// Emoticon views get a long-click listener only; no click listener is set on them here.
		viewHolder.leftEmoji
				.setOnLongClickListener(new DeletePanelLongClickListener(this,
						position));
		viewHolder.rightEmoji
				.setOnLongClickListener(new DeletePanelLongClickListener(this,
						position));

		// Attached to the left avatar only, and it carries this row's message.
		RoomChatAvatarClickListener mChatAvatarClickListener = new RoomChatAvatarClickListener(
				this, msg);
		viewHolder.leftAvatar.setOnClickListener(mChatAvatarClickListener);
		return convertView;
	}

	/**
	 * Reports every position as disabled, in line with areAllItemsEnabled.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}
