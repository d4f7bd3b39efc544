/*
 * Fills one page of an emoji grid. Each cell decodes its image from the app assets under the m/
 * folder and shows the file name after a fixed prefix. It also shows a label picked from a fixed
 * list of 24 labels by page and position. The caller passes only the file names for this page,
 * together with the page's index.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends BaseAdapter {
	private List<String> emojiNames;//表情名称
	private int pageIndex;
	private Context context;
	private List<String> emojiLabels;//表情标签名称

	public EmojiAdapter(List<String> emojiList,Context context,int pageIndex){
		this.emojiNames = emojiList;
		// Page number of this adapter; getView combines it with the position, assuming eight
		// emojis per page.
		this.pageIndex =pageIndex;
		this.context = context;
		// Labels are in page-major order, so the 24 entries cover three pages of eight.
		emojiLabels = new ArrayList<String>();
		emojiLabels.add("可爱");
		emojiLabels.add("可怜");
		emojiLabels.add("抠鼻");
		emojiLabels.add("哭");
		emojiLabels.add("困了");
		emojiLabels.add("卖萌");
		emojiLabels.add("亲亲");
		emojiLabels.add("再见");
		emojiLabels.add("表吓我");
		emojiLabels.add("鄙视");
		emojiLabels.add("得意");
		emojiLabels.add("好冷");
		emojiLabels.add("坏笑");
		emojiLabels.add("怀疑");
		emojiLabels.add("傲娇");
		emojiLabels.add("纠结");
		emojiLabels.add("色色");
		emojiLabels.add("生气");
		emojiLabels.add("投降");
		emojiLabels.add("吐舌");
		emojiLabels.add("无语");
		emojiLabels.add("嫌弃");
		emojiLabels.add("疑问");
		emojiLabels.add("折磨");
	}
	@Override
	public int getCount() {
		return emojiNames.size();
	}

	@Override
	public Object getItem(int position) {
		return emojiNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmojiViewHolder viewHolder ;
		if(convertView == null){
			viewHolder = new EmojiViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.emoji_item,null);
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.emoji_image);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.emoji_text);
			viewHolder.countView = (TextView)convertView.findViewById(R.id.emoji_hot);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (EmojiViewHolder)convertView.getTag();
		}
		// The image is opened and decoded on each bind without caching; if opening fails, the
		// image view is left unchanged.
		InputStream in = null;
		try {
			in = context.getAssets().open("m/"+emojiNames.get(position));
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			viewHolder.imageView.setImageBitmap(bitmap);
		} catch (IOException e) {
		} finally {
			// The stream is closed whether or not decoding succeeded, and a failure while closing
			// is ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		viewHolder.nameView.setText("^%*/"+emojiNames.get(position));
		// Label index is pageIndex*8+position. For example, page 2 at position 3 reads index 19,
		// so pageIndex*8+position must stay below 24.
		viewHolder.countView.setText(emojiLabels.get(pageIndex*8+position));
		return convertView;
	}

}
