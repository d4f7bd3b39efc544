/*
 * Binds community topic entries to list rows and wires each row's controls to small listener
 * classes in the same package. getView fills one reused row layout in two shapes: types "1" and
 * "3" show the post footer with emoji-parsed text and an image grid, and type "2" shows a
 * shared-game card with a launch button. The listeners reach back through the package-visible
 * topics list and activity field, using the activity's handler and startActivityForResult. The
 * praise response writes the updated topic into topics and calls notifyDataSetChanged to redraw.
 * deleteTopic posts a delete request and hands the reply to its response handler.
 */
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.ConstellationActivity;
import com.galvotia.bolonggame.activity.NetGameActivity;
import com.galvotia.bolonggame.activity.NetPKGameActivity;
import com.galvotia.bolonggame.emoji.parser.EmojiParser;
import com.galvotia.bolonggame.games.eluosifangkuai.TetrisActivity;
import com.galvotia.bolonggame.games.eluosifangkuai.net.TetrisNetActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessNetActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdNetActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightNetActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgNetActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiNetActivity;
import com.galvotia.bolonggame.games.whoistheundercover.single.CoverMenuActivity;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.EmojiconTextView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.view.MGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 贴吧主题适配器
 * 
 */
public class CommunityTopicAdapter extends BaseAdapter {

	/**
	 * Backing list shared with the listeners through package access. It is read by position, so an
	 * index passed to a listener points at whatever entry sits there when the tap arrives.
	 */
	List<Topic.DataEntity.TopicListEntity> topics;
	private LayoutInflater inflater;
	/**
	 * Owner of the handler and the result callbacks that every listener uses; its type gives the
	 * listeners access to its handler field.
	 */
	ConstellationActivity activity;
	/**
	 * Read by UserSpaceClickListener3 for a debug log line.
	 */
	String is_show_stranger;

	public CommunityTopicAdapter(ConstellationActivity activity,
			List<Topic.DataEntity.TopicListEntity> topics) {
		super();
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.topics = topics;

	}

	@Override
	public int getCount() {
		// The list must be non-null from construction on, since size is called on it directly.
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	
	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		Log.d("community__", String.valueOf(i));
		Topic.DataEntity.TopicListEntity topic = topics.get(i);
		ConstellationViewHolder viewHolder;
		// A fresh row is inflated only when the list view has none to recycle. The holder then
		// caches every child lookup and travels as the view tag, so later binds skip findViewById.
		if (convertView == null) {
			viewHolder = new ConstellationViewHolder(this);
			convertView = inflater.inflate(R.layout.listview_main_item2, null);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.textview_content);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.textView_title);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.textView_time);
			viewHolder.statusIcon = (ImageView) convertView
					.findViewById(R.id.imageView_status_icon);
			viewHolder.replyCountView = (TextView) convertView
					.findViewById(R.id.textView_reply);
			viewHolder.likeCountView = (TextView) convertView
					.findViewById(R.id.textView_like_count);
			viewHolder.shareView = (TextView) convertView
					.findViewById(R.id.textView_share);
			viewHolder.commentView = (TextView) convertView
					.findViewById(R.id.textView_comment);
			viewHolder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.user_icon);
			viewHolder.distanceView = (TextView) convertView
					.findViewById(R.id.tv_distance);
			viewHolder.imageGrid = (MGridView) convertView
					.findViewById(R.id.gridView_images);
			viewHolder.imageContainer = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout_topic);

			viewHolder.topicContainer = (LinearLayout) convertView
					.findViewById(R.id.layout_top);

			viewHolder.footerContainer = (LinearLayout) convertView
					.findViewById(R.id.layout_footer);

			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.signatureView = (EmojiconTextView) convertView
					.findViewById(R.id.tv_desc);
			viewHolder.tagGrid = (MGridView) convertView
					.findViewById(R.id.mgv_tags);

			viewHolder.bannerImage = (ImageView) convertView
					.findViewById(R.id.iv_banner);

			viewHolder.badgeView = (TextView) convertView
					.findViewById(R.id.tv_badge);
			viewHolder.ageView = (TextView) convertView
					.findViewById(R.id.tv_age);
			viewHolder.countView = (TextView) convertView
					.findViewById(R.id.tv_count);

			viewHolder.labelView = (TextView) convertView
					.findViewById(R.id.tv_label);

			viewHolder.actionContainer = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConstellationViewHolder) convertView.getTag();
		}

		// Types "1" and "3" use the plain post layout: the game card is hidden, the footer is
		// shown, and the emoji-parsed content goes into replyCountView, which is hidden when
		// parsing yields empty text.
		if (topics.get(i).getTopic_type().equals("1")
				|| topics.get(i).getTopic_type().equals("3")) {
			List<Topic.DataEntity.ImageUrl> images = topic.getImage();
			SpannableString spannableString = EmojiParser.getInstance()
					.parse(activity, topic.getContent());
			viewHolder.topicContainer.setVisibility(View.GONE);
			viewHolder.footerContainer.setVisibility(View.VISIBLE);
			if (spannableString.length() > 0) {
				viewHolder.replyCountView.setVisibility(View.VISIBLE);
				viewHolder.replyCountView.setText(spannableString);
			} else {
				viewHolder.replyCountView.setVisibility(View.GONE);
			}
			// A null image list hides the grid, while a non-null empty list still shows it. A new
			// ImageGridAdapter2 is built on each bind because a recycled grid may still hold the
			// previous row's adapter.
			if (images != null) {
				viewHolder.imageGrid.setVisibility(View.VISIBLE);
				ImageGridAdapter2 adapter = new ImageGridAdapter2(activity,
						images);
				viewHolder.imageGrid.setAdapter(adapter);
			} else {
				viewHolder.imageGrid.setVisibility(View.GONE);
			}
		}
		else if(topics.get(i).getTopic_type().equals("2")){
			List<Topic.DataEntity.ImageUrl> images = topic.getImage();
			SpannableString spannableString = EmojiParser.getInstance()
					.parse(activity, topic.getContent());
			viewHolder.footerContainer.setVisibility(View.GONE);
			viewHolder.topicContainer.setVisibility(View.VISIBLE);

			String share_top_content = topics.get(i).getShare_top_content();
			// The header appears only for text longer than one character, so "" and a single
			// character both hide it.
			if (share_top_content.length() > 1) {
				viewHolder.dateView.setVisibility(View.VISIBLE);
				viewHolder.dateView.setText(share_top_content);
			} else {
				viewHolder.dateView.setVisibility(View.GONE);
			}
			if (spannableString.length() > 0) {
				viewHolder.signatureView.setVisibility(View.VISIBLE);
				viewHolder.signatureView.setText(spannableString);
			} else {
				viewHolder.signatureView.setVisibility(View.GONE);
			}

			// Game category "7" gets a different button label from every other category.
			if (topics.get(i).getGame().getGame_category().equals("7")) {
				viewHolder.countView.setText("我要测试");
			} else {
				viewHolder.countView.setText("我要挑战");
			}

			if (images != null && images.size() > 0) {
				viewHolder.tagGrid.setVisibility(View.VISIBLE);
				ImageGridAdapter2 adapter = new ImageGridAdapter2(activity,
						images);
				viewHolder.tagGrid.setAdapter(adapter);
			} else {
				viewHolder.tagGrid.setVisibility(View.GONE);
			}

			ImageLoaderHelper.getImageLoader(activity).displayImage(
					topics.get(i).getGame().getImage(),
					viewHolder.bannerImage,
					ImageLoaderHelper.getDefaultOptions());
			viewHolder.badgeView.setText(topics.get(i).getGame().getGame_name());
			viewHolder.ageView.setText(topics.get(i).getGame().getDesc());

			// Copies the game fields into a MyGameName and picks the activity classes to launch.
			// The listener attached below captures this object, so each row's button launches its
			// own game.
			final MyGameName g = new MyGameName();

			g.setGame_id(topics.get(i).getGame().getGame_id());
			g.setGame_name(topics.get(i).getGame().getGame_name());
			g.setLink(topics.get(i).getGame().getLink());
			g.setGame_type(topics.get(i).getGame().getGame_type());
			g.setImage(topics.get(i).getGame().getImage());
			g.setDesc(topics.get(i).getGame().getDesc());
			g.setCategory_id(topics.get(i).getGame().getGame_category());

			// For game type "2", game ids "0" to "5" each map to a built-in single-player and
			// networked activity pair; any other id sets neither class here.
			if ("2".equals(g.getGame_type())) {
				switch (g.getGame_id()) {
				// 拼图
				case "0":
					g.setmSingleClass(PuzzleImgActivity.class);
					g.setmClass(PuzzleImgNetActivity.class);
					break;
				// 扫雷
				case "1":
					g.setmSingleClass(SaoLeiActivity.class);
					g.setmClass(SaoLeiNetActivity.class);
					break;
				// 2048
				case "2":
					g.setmSingleClass(TwozerofoureightActivity.class);
					g.setmClass(TwozerofoureightNetActivity.class);
					break;
				// 五子棋
				case "3":
					g.setmSingleClass(FiveChessActivity.class);
					g.setmClass(FiveChessNetActivity.class);
					break;
				// 飞鸟
				case "4":
					g.setmSingleClass(FlyBirdActivity.class);
					g.setmClass(FlyBirdNetActivity.class);
					break;

				// 俄罗斯方块
				case "5":
					g.setmSingleClass(TetrisActivity.class);
					g.setmClass(TetrisNetActivity.class);
					break;
				}
			}else{
				// Type "4" sets only the single-player class; every other type that is not "2"
				// uses the generic net game pair.
				if("4".equals(g.getGame_type())){
					g.setmSingleClass(CoverMenuActivity.class);
				}else{
					g.setmSingleClass(NetGameActivity.class);
					g.setmClass(NetPKGameActivity.class);
				}
			}
			viewHolder.countView.setOnClickListener(new GameLaunchClickListener2(this, g));
		}

		// Both branches end here with the shared fields. shareView shows the praise count and
		// distanceView the comment count, and those same views become the praise and comment tap
		// targets below.
		viewHolder.shareView.setText(topic.getGood_count());
		viewHolder.distanceView.setText(topic.getComment_count());
		// A non-empty remark takes priority over the nick name.
		if (!"".equals(topic.getUser().getRemark())) {
			viewHolder.commentView.setText(topic.getUser().getRemark());
		} else {
			viewHolder.commentView.setText(topic.getUser().getNick_name());
		}
		viewHolder.contentView.setText("LV" + topic.getUser().getLevel());

		// The delete control in titleView is shown only on the signed-in user's own topics,
		// matched by comparing the stored uid with the author uid.
		if (PrefUtils.getString(activity, "uid").equals(
				topic.getUser().getUid())) {
			viewHolder.titleView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.titleView.setVisibility(View.GONE);
		}

		// Addresses made only of whitespace count as empty and hide the location view.
		if (topic.getUser().getPublish_address().trim().length() <= 0) {
			viewHolder.likeCountView.setVisibility(View.GONE);
		} else {
			viewHolder.likeCountView.setVisibility(View.VISIBLE);
			viewHolder.likeCountView.setText(topic.getUser()
					.getPublish_address());
		}

		viewHolder.labelView.setText(""
				+ topics.get(i).getUser().getAge());


		ImageLoaderHelper.getImageLoader(activity).displayImage(
				topic.getUser().getPortrait(),
				viewHolder.avatarView,
				ImageLoaderHelper.getDefaultOptions());
		viewHolder.timeView.setText(topic.getCreate_time());

		// Sex values "女" and "男" pick the female and male background and icon. Any other value,
		// including null, falls to the confidential style.
		if ("女".equals(topic.getUser().getSex())) {
			viewHolder.actionContainer
					.setBackgroundResource(R.drawable.bg_user_info_female);
			viewHolder.statusIcon
					.setImageBitmap(BitmapFactory.decodeResource(
							activity.getResources(),
							R.mipmap.listicon_03b_pre));
		} else if ("男".equals(topic.getUser().getSex())) {
			viewHolder.actionContainer
					.setBackgroundResource(R.drawable.bg_user_info_male);
			viewHolder.statusIcon.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.mipmap.listicon_03a_pre));
		} else {
			viewHolder.actionContainer
					.setBackgroundResource(R.drawable.bg_user_info_confidential);
			viewHolder.statusIcon.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.mipmap.listicon_03c_pre));
		}

		// is_praise "0" uses icon_dz and "1" uses icon_dz82. Any other value sets no drawable, so
		// a recycled row keeps its previous icon.
		Drawable praiseDrawable = null;
		if ("0".equals(topic.getIs_praise())) {
			praiseDrawable = activity.getResources().getDrawable(R.mipmap.icon_dz);
		} else if ("1".equals(topic.getIs_praise())) {
			praiseDrawable = activity.getResources().getDrawable(R.mipmap.icon_dz82);
		}
		if (praiseDrawable != null) {
			// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
			// minimum size first.
			praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(),
					praiseDrawable.getMinimumHeight());
			viewHolder.shareView.setCompoundDrawables(praiseDrawable, null,
					null, null);
		}

		// Listeners are rebuilt on every bind, so a recycled row captures this row's topic and
		// position rather than those of the row it showed before.
		viewHolder.shareView.setOnClickListener(new TopicPraiseClickListener(this, topic, i));
		viewHolder.distanceView.setOnClickListener(new CommentClickListener3(this, i));
		viewHolder.avatarView.setOnClickListener(new UserSpaceClickListener3(this, topic, i));
		viewHolder.imageContainer.setOnClickListener(new TopicDetailClickListener3(this, i));
		viewHolder.titleView.setOnClickListener(new TopicDeleteListener(this, topic));
		return convertView;
	}

	/**
	 * Posts the signed-in uid, the stored token and the topic id, and gives
	 * TopicDeleteResponseHandler both the adapter and the loading dialog.
	 */
	final void deleteTopic(String topicId) {
		MDialog loadingDialog = GetWidget.createLoadingDialog(activity, activity.getString(R.string.load_hint));
		// Showing a dialog on a finishing activity is skipped, but the request is sent either way.
		if (!activity.isFinishing()) {
			loadingDialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(activity, "uid"));
		params.put("auth_key", PrefUtils.getString(activity, "token"));
		params.put("topic_id", topicId);
		new AsyncHttpClient().post("https://api.community.example/v1/topic/del-topic", params, new TopicDeleteResponseHandler(this, loadingDialog));

	}
}
