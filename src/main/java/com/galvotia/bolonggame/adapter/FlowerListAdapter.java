/*
 * Shows the people who sent flowers for FlowerListActivity, one row per entry in the given send
 * list. Rows are recycled: a view holder is made and stored as the tag only when no convertView is
 * passed. Every call then rebinds all fields, so no value from an earlier position can linger. The
 * avatar is loaded asynchronously through the shared image loader with the avatar options.
 */
package com.galvotia.bolonggame.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.FlowerListActivity;
import com.galvotia.bolonggame.model.FlowerListData;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.widget.CircleImageView;

import java.util.List;

public class FlowerListAdapter extends BaseAdapter {
	private List<FlowerListData.DataBean.SendListBean> sendList;
	private FlowerListActivity activity;

	public FlowerListAdapter(final List<FlowerListData.DataBean.SendListBean> sendList, final FlowerListActivity activity) {
		this.sendList = sendList;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The send list is expected to be non-null; size is called on it without a check.
		return sendList.size();
	}

	@Override
	public Object getItem(int position) {
		return sendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlowerListViewHolder viewHolder;
		//加载item为convertView.
		if (convertView == null) {
			viewHolder = new FlowerListViewHolder(FlowerListAdapter.this);
			// Inflating against the parent with attachToRoot false applies the row's layout params
			// and leaves attaching to the ListView.
			convertView = LayoutInflater.from(activity).inflate(R.layout.flowerlist_item, parent, false);
			viewHolder.genderIcon = (ImageView) convertView.findViewById(R.id.flower_list_item_genderiamge);
			viewHolder.ageText = (TextView) convertView.findViewById(R.id.flower_list_item_age);
			viewHolder.levelText = (TextView) convertView.findViewById(R.id.flower_list_item_level);
			viewHolder.signatureText = (TextView) convertView.findViewById(R.id.flower_list_item_signature);
			viewHolder.flowerCountText = (TextView) convertView.findViewById(R.id.flower_list_item_flowercount);
			viewHolder.sendTimeText = (TextView) convertView.findViewById(R.id.flower_list_item_sendtime);
			viewHolder.nickNameText = (TextView) convertView.findViewById(R.id.flower_list_item_name);
			viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.flower_list_item_avatar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FlowerListViewHolder) convertView.getTag();
		}
		viewHolder.nickNameText.setText(sendList.get(position).getNick_name());
		// String concatenation turns the age into text, so setText gets a string rather than a
		// number it could take as a resource id.
		viewHolder.ageText.setText(sendList.get(position).getAge() + "");
		viewHolder.levelText.setText(sendList.get(position).getLevel());
		viewHolder.signatureText.setText(sendList.get(position).getIndividual_signature());
		viewHolder.sendTimeText.setText(sendList.get(position).getSend_time());
		viewHolder.flowerCountText.setText(sendList.get(position).getSend_flower_num());
		// The sex string is matched exactly: female picks img_sex2, male picks img_sex, and
		// anything else, null included, picks the unknown icon. The icon is set on every call, so
		// a recycled row never keeps the one from its last position.
		if ("女".equals(sendList.get(position).getSex())) {
			viewHolder.genderIcon.setImageResource(R.mipmap.img_sex2);
		} else if ("男".equals(sendList.get(position).getSex())) {
			viewHolder.genderIcon.setImageResource(R.mipmap.img_sex);
		} else {
			viewHolder.genderIcon.setImageResource(R.mipmap.icon_unknown);
		}
		// This runs on every bind, recycled rows included, so each row requests its own portrait
		// URL into the same avatar view.
		ImageLoaderHelper.getImageLoader(activity)
				.displayImage(sendList.get(position).getPortrait(), viewHolder.avatar, ImageLoaderHelper.getAvatarOptions());
		return convertView;
	}
}
