/*
 * Supplies a fixed grid or list of six share targets, each an icon over a name. The names and
 * icons sit in parallel arrays indexed by position.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

public class ShareAdapter extends BaseAdapter {

	/**
	 * Index i here pairs with index i in shareIcons. The row count comes from this array, so
	 * shareIcons needs at least as many entries.
	 */
	private static String[] shareNames = { "QQ", "QQ空间", "微信好友", "微信朋友圈",
			"新浪微博", "游戏圈" };

	private LayoutInflater inflater;

	private int[] shareIcons = new int[] { R.mipmap.ic_share_qq,
			R.mipmap.ic_share_qzone, R.mipmap.ic_share_wechat_friend,
			R.mipmap.ic_share_wechat_my_moments, R.mipmap.ic_share_weibo,
			R.mipmap.ic_share_game_moment };

	public ShareAdapter(Context context) {

		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return shareNames.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object or stable id is provided, so click handling has to work from the position
		// alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_share_item, null);
		}

		// The children are found again on every call because no holder is cached; a recycled view
		// is only spared re-inflation.
		ImageView iconImgView = (ImageView) convertView
				.findViewById(R.id.id_shareIconImgView);
		TextView shareNameTextView = (TextView) convertView
				.findViewById(R.id.id_shareNameTextView);

		iconImgView.setImageResource(shareIcons[position]);
		shareNameTextView.setText(shareNames[position]);

		return convertView;
	}
}
