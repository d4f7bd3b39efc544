/*
 * Feeds a list of Achievement records into a list view, one row per entry. getCount and getItem
 * treat a null list as empty, while getView reads the list directly. Each row shows the
 * achievement's title, its description text and its portrait image, plus a progress label that
 * appears only while the achievement is still in progress.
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
import com.galvotia.bolonggame.model.Achievement;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;

import java.util.List;

/**
 * 成就适配器
 * 
 */
public class AchievementAdapter extends BaseAdapter {

	/**
	 * May be null; getCount then reports zero rows, so the list view asks getView for none.
	 */
	private List<Achievement> achievements;
	private Context context;

	public AchievementAdapter(List<Achievement> achievements, Context context) {
		this.achievements = achievements;
		this.context = context;
	}

	@Override
	public int getCount() {
		return achievements == null ? 0 : achievements.size();
	}

	@Override
	public Object getItem(int position) {
		return achievements == null ? null : achievements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Achievement achievement = achievements.get(position);
		TopicViewHolder viewHolder = null;
		// a new item view is inflated on every call
		if (viewHolder == null) {
			// Each holder field is bound to its child view by id, and the holder is attached to
			// the row as its tag.
			viewHolder = new TopicViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_achievement_item,
					null);

			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_avatar);
			viewHolder.deleteText = (TextView) convertView.findViewById(R.id.tv_description);
			viewHolder.levelText = (TextView) convertView.findViewById(R.id.tv_level);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TopicViewHolder) convertView.getTag();
		}

		viewHolder.deleteText.setText(achievement.getAchievement_content());

		// Progress is hidden when the server marks the achievement complete with "1" or when the
		// current count string equals the target string. Otherwise it reads current/target, so
		// current "3" and target "5" give "3/5". The comparison is on strings, so "05" and "5"
		// count as different.
		if ("1".equals(achievement.getComplete_status()) || achievement.getAchievement_count().equals(achievement.getCurrent_count())) {
			viewHolder.levelText.setVisibility(View.GONE);
		} else {
			viewHolder.levelText.setVisibility(View.VISIBLE);
			viewHolder.levelText.setText(achievement.getCurrent_count() + "/" + achievement.getAchievement_count());
		}

		// The portrait goes through the shared image loader with the achievement-specific display
		// options.
		ImageLoaderHelper.getImageLoader(context).displayImage(
				achievement.getPortrait(),
				viewHolder.avatarImage,
				ImageLoaderHelper.getAchievementOptions());

		viewHolder.timeText.setText(achievement.getAchievement_title());
		return convertView;
	}

}
