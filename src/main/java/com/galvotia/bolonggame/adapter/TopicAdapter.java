package com.galvotia.bolonggame.adapter;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.CommunityActivity;
import com.galvotia.bolonggame.emoji.util.EmojiParser;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.view.MGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<Topic.DataEntity.TopicListEntity> topics;
	CommunityActivity activity;

	public TopicAdapter(CommunityActivity activity,
			List<Topic.DataEntity.TopicListEntity> topics) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.topics = topics;
	}

	/**
	 * 在后台线程中运行 TopicSaveTask
	 */
	final void refresh() { new Thread(new TopicSaveTask(this)).start(); }

	/**
	 * 删除话题
	 */
	final void deleteTopic(String topic_id) {
		// DeleteResponseHandler dismisses this dialog on both success and failure.
		MDialog dialog = GetWidget.createLoadingDialog(activity,activity.getString(R.string.fetching_info));
		// A dialog can't be shown once the activity is finishing. The request is still sent.
		if (!activity.isFinishing()) { dialog.show(); }
		RequestParams params =new RequestParams();
		params.put("user_id", PrefUtils.getString(activity, "uid"));
		params.put("auth_key", PrefUtils.getString(activity, "token"));
		params.put("topic_id", topic_id);
		new AsyncHttpClient().post("https://api.community.example/v1/topic/del-topic", params,
				new DeleteResponseHandler(this, dialog));
	}



	/**
	 * 获取列表大小，用于构造一个相应列表长度的“视图项”的集合列表。
	 * 
	 */
	@Override
	public int getCount() { return topics.size(); }


	/**
	 * 根据视图的位置获取列表中的一项。
	 * 
	 */
	@Override
	public Object getItem(int position) { return topics.get(position); }

	/**
	 * 获取视图项的id。
	 * 
	 */
	@Override
	public long getItemId(int position) { return position; }

	/**
	 * 根据视图项位置，创建一个新的视图，比如创建一个视图项，或者从现有的视图项重用视图项。
	 * 
	 */
	@Override
	public View getView(int position, View tView, ViewGroup parent) {
		Log.d("community__", String.valueOf(position));

		final Topic.DataEntity.TopicListEntity topic = topics.get(position);
		TopicItemViews views;
		// Views are looked up only when a row is first inflated, then cached in the tag. A
		// recycled row keeps every old value, so each field below is set on every bind.
		if (null == tView) {
			views = new TopicItemViews(this);
			tView = inflater.inflate(R.layout.community_detail_item, null);
			views.levelText = ((TextView)tView.findViewById(R.id.level_text));
			views.deleteButton = ((TextView)tView.findViewById(R.id.delete_button));
			views.timeText = ((TextView)tView.findViewById(R.id.time));
			views.sexIcon = ((ImageView)tView.findViewById(R.id.publisher_gender));
			views.contentText = ((TextView)tView.findViewById(R.id.topic_text_content));
			views.addressText = ((TextView)tView.findViewById(R.id.user_address));
			views.goodCountText = ((TextView)tView.findViewById(R.id.praised_count));
			views.nickNameText = ((TextView)tView.findViewById(R.id.publisher_nick_name));
			views.avatarImage = ((CircleImageView)tView.findViewById(R.id.publisher_avatar));
			views.commentCountText = ((TextView)tView.findViewById(R.id.comment_count));
			views.imageGrid = ((MGridView)tView.findViewById(R.id.topic_images_grid));
			views.container = ((LinearLayout)tView.findViewById(R.id.community_detail_item_container));
			tView.setTag(views);
		} else {
			views = (TopicItemViews) tView.getTag();
		}
		SpannableString ss = EmojiParser.getInstance().parse(activity, topic.getContent());
		views.contentText.setText(ss);
		views.goodCountText.setText(topic.getGood_count());
		views.commentCountText.setText(topic.getComment_count());
		// The remark wins over the nick name whenever it is non-empty.
		if (!"".equals(topic.getUser().getRemark())) {
			views.nickNameText.setText(topic.getUser().getRemark());
		} else {
			views.nickNameText.setText(topic.getUser().getNick_name());
		}
		views.levelText.setText("等级：" + topic.getUser().getLevel());
		// The delete button shows only on topics whose author uid equals the stored uid.
		if (PrefUtils.getString(activity, "uid").equals(topic.getUser().getUid())) {
			views.deleteButton.setVisibility(View.VISIBLE);
		} else {
			views.deleteButton.setVisibility(View.GONE);
		}

		// Trimming hides an address made only of whitespace.
		if (topic.getUser().getPublish_address().trim().length() <= 0) {
			views.addressText.setVisibility(View.GONE);
		} else {
			views.addressText.setVisibility(View.VISIBLE);
			views.addressText.setText(topic.getUser().getPublish_address());
		}

		ImageLoaderHelper.getLoader(activity).displayImage(topic.getUser().getPortrait(), views.avatarImage, ImageLoaderHelper.getAvatarOptions());
		views.timeText.setText(topic.getCreate_time());
		// Any sex value other than these two, including null, shows ic_secrecy.
		if ("女".equals(topic.getUser().getSex())) {
			views.sexIcon.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_woman3));
		} else if ("男".equals(topic.getUser().getSex())) {
			views.sexIcon.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ic_man2));
		} else {
			views.sexIcon.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ic_secrecy));
		}

		Drawable drawable = null;
		// Only "0" and "1" pick an icon. Any other value leaves the text view's current drawable
		// unchanged.
		if ("0".equals(topic.getIs_praise())) {
			drawable = activity.getResources().getDrawable(R.drawable.ic_praise_1);
		} else if ("1".equals(topic.getIs_praise())) {
			drawable = activity.getResources().getDrawable(R.drawable.ic_praise_2);
		}
		if (null != drawable) {
			// setCompoundDrawables draws with the drawable's own bounds, so they are set first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			views.goodCountText.setCompoundDrawables(drawable, null, null, null);
		}

		// Listeners are rebuilt on every bind, so a recycled row acts on its current topic and
		// position.
		views.goodCountText.setOnClickListener(new PraiseClickListener(
				this, topic, position));

		views.commentCountText.setOnClickListener(new CommentClickListener(this, position));

		List<Topic.DataEntity.ImageUrl> images = topic.getImage();
		// A null list hides the grid. An empty list still shows it.
		if (null != images) {
			views.imageGrid.setVisibility(View.VISIBLE);
			TopicImageAdapter imageAdapter = new TopicImageAdapter(activity, images);
			views.imageGrid.setAdapter(imageAdapter);
		} else {
			views.imageGrid.setVisibility(View.GONE);
		}
		views.avatarImage.setOnClickListener(new AvatarClickListener(this, topic, position));
		views.container.setOnClickListener(new TopicDetailClickListener(this, position));



		views.deleteButton.setOnClickListener(new DeleteClickListener(
				this, topic));

		return tView;
	}
}
