/*
 * Binds a list of chat messages to rows of a single bubble layout. The left bubble is used when
 * getIsComing() is 0 and the right bubble otherwise. Each row's views are found once and kept in a
 * ChatViewHolder stored as the view tag. getView then sets visibility and content by message type:
 * "0" is text or an asset emoji, "1" is a picture loaded by FinalBitmap, and "msg_type_location"
 * is a static map image. Per-row listeners hold the adapter and reach ChatActivity2 through the
 * activity field, for avatar clicks and for the delete dialog that long presses open.
 */
package com.galvotia.bolonggame.adapter;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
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
import com.galvotia.bolonggame.activity.ChatActivity2;
import com.galvotia.bolonggame.model.Msg;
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
public class ChatMsgAdapter
  extends BaseAdapter
{
  /**
   * Package-visible so AvatarClickListener3 and MessageLongClickListener, and through it
   * DeleteDialogListener, can call back into the activity.
   */
  ChatActivity2 activity;
  private FinalBitmap bitmapLoader;
  /**
   * Kept by reference, not copied, so getCount and getView read the caller's list as it changes.
   */
  private List<Msg> messages;
  /**
   * Image URL for the left avatar in left-bubble rows; the right avatar always uses the portrait
   * saved in PrefUtils instead.
   */
  private String portrait;
  
  public ChatMsgAdapter(ChatActivity2 activity, List<Msg> messages, String portrait)
  {
    this.activity = activity;
    this.messages = messages;
    this.portrait = portrait;
    this.bitmapLoader = FinalBitmap.create(activity);
  }
  
  /**
   * A null or empty URL shows the loading_bg placeholder instead of requesting an image.
   */
  void loadImage(ImageView imageView, String url)
  {
    if (!TextUtils.isEmpty(url)) {
      this.bitmapLoader.display(imageView, url);
    } else {
      imageView.setImageResource(R.mipmap.loading_bg);
    }
  }
  
  /**
   * Returning false here and from isEnabled makes no row selectable or clickable as a list item,
   * so taps reach only the listeners set on views inside the row.
   */
  public boolean areAllItemsEnabled()
  {
    return false;
  }
  
  public int getCount()
  {
    return this.messages.size();
  }
  
  public Object getItem(int position)
  {
    return this.messages.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(final int position, View convertView, final ViewGroup parent)
  {
    // Rows are inflated once and then reused, so every bind has to set again each visibility the
    // row depends on.
    ChatViewHolder holder ;
    if (convertView == null)
    {
      holder = new ChatViewHolder(this);
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.chat_bubble_item, null);
      holder.rootLayout = ((RelativeLayout)convertView.findViewById(R.id.root));
      holder.leftAvatar = ((CircleImageView)convertView.findViewById(R.id.friend_avata_r));
      holder.leftEmoji = ((ImageView)convertView.findViewById(R.id.friend_message_emoji));
      holder.rightAvatar = ((CircleImageView)convertView.findViewById(R.id.user_avata_r));
      holder.leftBubble = ((LinearLayout)convertView.findViewById(R.id.bubble_chat_left));
      holder.leftText = ((TextView)convertView.findViewById(R.id.text_message_left));
      holder.leftPicture = ((ImageView)convertView.findViewById(R.id.image_message_left));
      holder.leftLocation = ((ImageView)convertView.findViewById(R.id.location_message_left));
      holder.sendProgress = ((ProgressBar)convertView.findViewById(R.id.progress_logcat));
      holder.rightBubble = ((RelativeLayout)convertView.findViewById(R.id.bubble_chat_right));
      holder.rightText = ((TextView)convertView.findViewById(R.id.text_message_right));
      holder.rightEmoji = ((ImageView)convertView.findViewById(R.id.user_message_emoji));
      holder.rightPicture = ((ImageView)convertView.findViewById(R.id.image_message_right));
      holder.rightLocation = ((ImageView)convertView.findViewById(R.id.location_message_right));
      holder.tipText = ((TextView)convertView.findViewById(R.id.name));
      holder.timeText = ((TextView)convertView.findViewById(R.id.text_time));
      convertView.setTag(holder);
    } else {
      holder = (ChatViewHolder)convertView.getTag();
    }
    holder.tipText.setVisibility(View.GONE);
    Msg msg = (Msg)this.messages.get(position);
    // The first row always shows its time. A later row hides its time when
    // TimeUtils.toMillisString gives the same string for its date and the previous message's date.
    // INVISIBLE keeps the header's space in the layout.
    if ((this.messages.size() > 1) && (position > 0))
    {
      Msg previousMsg = (Msg)this.messages.get(position - 1);
      if (TimeUtils.toMillisString(previousMsg.getDate()).equals(TimeUtils.toMillisString(msg.getDate()))) {
        holder.timeText.setVisibility(View.INVISIBLE);
      } else {
        holder.timeText.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      holder.timeText.setVisibility(View.VISIBLE);
    }
    // A getIsComing() of 0 selects the left bubble, with the portrait field as avatar; any other
    // value selects the right bubble.
    if (msg.getIsComing() == 0)
    {
      holder.rightBubble.setVisibility(View.GONE);
      holder.rightEmoji.setVisibility(View.GONE);
      holder.leftEmoji.setVisibility(View.GONE);
      holder.leftBubble.setVisibility(View.VISIBLE);
      holder.timeText.setText(msg.getDate());
      //left 的聊天框加载图片
      ImageLoaderHelper.getImageLoader(this.activity).displayImage(this.portrait, holder.leftAvatar, ImageLoaderHelper.getPortraitOptions());
      String text;
      // Type "0" is plain text, or an asset emoji shown in place of the text when the content
      // holds the emoji marker. Types other than "0", "1" and "msg_type_location" set none of the
      // bubble's content views.
      if (msg.getType().equals("0"))
      {
        holder.leftText.setVisibility(View.VISIBLE);
        holder.leftPicture.setVisibility(View.GONE);
        holder.leftLocation.setVisibility(View.GONE);
        holder.sendProgress.setVisibility(View.GONE);
        text = "表情" + msg.getContent();
        LogUtil.logInfo(text);
        // Example: content made of the marker followed by abc is drawn by showEmoji from
        // assets/m/abc.png.
        if (msg.getContent().contains("[^%*/"))
        {
          holder.leftText.setVisibility(View.GONE);
          holder.leftEmoji.setVisibility(View.VISIBLE);
          showEmoji(holder.leftEmoji, msg.getContent());
        }
        else
        {
		   LogUtil.log("adapter11=="+msg.getContent());
        	holder.leftText.setText(msg.getContent());
			holder.leftText.setVisibility(View.VISIBLE);
			holder.leftEmoji.setVisibility(View.GONE);
		}
        
        LogUtil.log("====" + msg.getType());
       
      }
      //进行图片的加载
      else if (msg.getType().equals("1"))
      {
        holder.leftText.setVisibility(View.GONE);
        holder.leftPicture.setVisibility(View.VISIBLE);
        holder.leftLocation.setVisibility(View.GONE);
        holder.sendProgress.setVisibility(View.GONE);
        text = "表情" + msg.getContent();
        LogUtil.logInfo(text);
        // Every '[' is removed from the content before it is used as the image URL.
        this.bitmapLoader.display(holder.leftPicture, msg.getContent().replace("[", ""));
      }
      else if (msg.getType().equals("msg_type_location"))
      {
        holder.leftText.setVisibility(View.GONE);
        holder.leftPicture.setVisibility(View.GONE);
        holder.leftLocation.setVisibility(View.VISIBLE);
        holder.sendProgress.setVisibility(View.GONE);
        // An empty location falls back to a fixed coordinate pair, so the map request always has a
        // center.
        text = msg.getContent();
        if (TextUtils.isEmpty(text)) {
          text = "116.404,39.915";
        }
        // The same text is used as both map center and marker position. The URL is never empty, so
        // loadImage never shows its placeholder here.
        loadImage(holder.leftLocation, "http://api.map.baidu.com/staticimage?width=320&height=240&zoom=17&center=" + text + "&markers=|" + text + "&markerStyles=l,A,0xFF0000");
      }
    }
    else
    {
      // Right-bubble branch: the left bubble and both emoji views are hidden first, then the right
      // content views are set by the same three types.
      holder.rightBubble.setVisibility(View.VISIBLE);
      holder.leftEmoji.setVisibility(View.GONE);
      holder.leftBubble.setVisibility(View.GONE);
      holder.rightEmoji.setVisibility(View.GONE);
      ImageLoaderHelper.getImageLoader(this.activity).displayImage(PrefUtils.getString(this.activity, "portrait"), holder.leftAvatar, ImageLoaderHelper.getPortraitOptions());
      holder.timeText.setText(msg.getDate());
      // Follows the same text-or-emoji rule as the left side, using the right text and emoji
      // views.
      if (msg.getType().equals("0"))
      {
        holder.rightPicture.setVisibility(View.GONE);
        holder.rightLocation.setVisibility(View.GONE);
        String text = "表情" + msg.getContent();
        LogUtil.logInfo(text);
        
        LogUtil.log("");
        if (msg.getContent().contains("[^%*/"))
        {
          holder.rightText.setVisibility(View.GONE);
          holder.rightEmoji.setVisibility(View.VISIBLE);
          //加载表情
          showEmoji(holder.rightEmoji, msg.getContent());
        }
        else
        {
		  LogUtil.log("adapter22=="+msg.getContent());
          holder.rightText.setText(msg.getContent());
		  holder.rightText.setVisibility(View.VISIBLE);
          holder.rightEmoji.setVisibility(View.GONE);
        }
        
        
      }
      else if (msg.getType().equals("1"))
      {
        holder.rightText.setVisibility(View.GONE);
        holder.rightPicture.setVisibility(View.VISIBLE);
        holder.rightLocation.setVisibility(View.GONE);
        String text = "表情" + msg.getContent();
        LogUtil.logInfo(text);
        // As on the left, '[' characters are removed before the content is used as the picture
        // URL.
        this.bitmapLoader.display(holder.rightPicture, msg.getContent().replace("[", ""));
      }
      else if (msg.getType().equals("msg_type_location"))
      {
        holder.rightText.setVisibility(View.GONE);
        holder.rightPicture.setVisibility(View.GONE);
        holder.rightLocation.setVisibility(View.VISIBLE);
        // Uses the same empty-location fallback and map URL as the left branch.
        String text = msg.getContent();
        if (TextUtils.isEmpty(text)) {
          text = "116.404,39.915";
        }
        loadImage(holder.rightLocation, "http://api.map.baidu.com/staticimage?width=320&height=240&zoom=17&center=" + text + "&markers=|" + text + "&markerStyles=l,A,0xFF0000");
      }
    }
    LogUtil.log("img====" + ImageLoaderHelper.getPortraitOptions());
    // The right avatar is set on every row from the portrait saved under the "portrait" key,
    // whichever side the message uses.
    ImageLoaderHelper.getImageLoader(this.activity).displayImage(PrefUtils.getString(this.activity, "portrait"), holder.rightAvatar, ImageLoaderHelper.getPortraitOptions());
    // New listeners are made on every bind, so a recycled row reports this row's position and
    // message and not the ones it showed before. A long press on any content view opens the delete
    // dialog for this position.
    holder.leftText.setOnClickListener(new MessageClickListener(this, position, msg));
    holder.leftText.setOnLongClickListener(new MessageLongClickListener(this, position));
    holder.rightText.setOnClickListener(new MessageClickListener(this, position, msg));
    holder.rightText.setOnLongClickListener(new MessageLongClickListener(this, position));
    holder.leftPicture.setOnClickListener(new MessageClickListener(this, position, msg));
    holder.leftPicture.setOnLongClickListener(new MessageLongClickListener(this, position));
    holder.rightPicture.setOnClickListener(new MessageClickListener(this, position, msg));
    holder.rightPicture.setOnLongClickListener(new MessageLongClickListener(this, position));
    holder.leftLocation.setOnClickListener(new MessageClickListener(this, position, msg));
    holder.leftLocation.setOnLongClickListener(new MessageLongClickListener(this, position));
    holder.rightLocation.setOnClickListener(new MessageClickListener(this, position, msg));
    holder.rightLocation.setOnLongClickListener(new MessageLongClickListener(this, position));
    // Only the left avatar gets a click handler; AvatarClickListener3 checks the sender before
    // opening the peer space.
    holder.leftAvatar.setOnClickListener(new AvatarClickListener3(this, msg));
    return convertView;
  }
  
  public boolean isEnabled(int position)
  {
    return false;
  }

  /**
   * Shows the picture that an emoji message names, from the assets' "m/" folder; a missing emoji
   * asset leaves the view empty.
   */
  private void showEmoji(ImageView view, String message)
  {
    try
    {
      // Every occurrence of the emoji marker is removed and .png is appended, giving the asset
      // name under m/.
      String emojiFile = message.replace("[^%*/", "") + ".png";
      LogUtil.log(emojiFile);
      InputStream emojiStream = this.activity.getAssets().open("m/" + emojiFile);
      try
      {
        view.setImageBitmap(BitmapFactory.decodeStream(emojiStream));
      }
      finally
      {
        // Closed in finally, so the asset stream is released even when decoding throws.
        emojiStream.close();
      }
    }
    catch (IOException e)
    {
      view.setImageDrawable(null);
    }
  }
}
