/*
 * Shows one game-circle topic in detail and lets the user like it, comment on it, reply, delete it
 * or open the game it shares. onCreate reads topic_id and is_comment from the intent, binds the
 * views, builds the comment popup, wires the listeners and creates the topic entity and praise
 * list, then loadTopic posts the request. bindTopic turns a JSON response string into view state,
 * the author's userId and the three list adapters. The topic entity's praise flag and counts are
 * shared by binding, the like click and the result handed back when the screen closes by back or
 * by the mask.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.ChildListAdapter;
import com.galvotia.bolonggame.adapter.ImageGridAdapter;
import com.galvotia.bolonggame.adapter.TopicCommentAdapter;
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
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.model.ImageUrl;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.model.TopicCommentList;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.CommentFaceRelativeLayout;
import com.galvotia.bolonggame.widget.EmojiconTextView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.view.MGridView;
import com.galvotia.bolonggame.widget.MListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for each view registered in setupListeners, and
 * onClick dispatches on the view id.
 */
public class CommunityDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView gameNameText, gameActionText, gameDescText,
			praiseCountText, shareTopContentText, ageText;
	/**
	 * These views are public, unlike those above, so any code holding a reference to this activity
	 * can reach them.
	 */
	public TextView commentCountText, contentText, levelText,
			locationText, praiseTitleText, createTimeText,
			likeCountText, nickNameText, deleteButton;
	private EmojiconTextView shareContentText;
	private CircleImageView avatarImage;
	private LinearLayout normalContentLayout, genderBackgroundLayout;
	public LinearLayout bottomRightLayout;
	private RelativeLayout shareLayout, bottomLeftLayout;
	public RelativeLayout praiseLayout;
	public EditText commentInput;
	private MListView commentListView;
	private MGridView contentImageGrid, shareImageGrid;
	public MGridView praiseGrid;
	private HubaItemTitleBarView titleBar;
	private ImageView gameImage;
	public ImageView genderImage;
	private ImageGridAdapter imageAdapter;
	private TopicCommentAdapter commentAdapter;
	public ChildListAdapter praiseAdapter;
	public CommentFaceRelativeLayout commentBar;
	public PopupWindow popupWindow;
	public LinearLayout popupContainer;
	/**
	 * Holds the is_comment extra; only the value "1" lets bindTopic open the comment input by
	 * itself.
	 */
	private String isComment;
	public View popupView;

	/**
	 * Set true in onCreate and cleared by the first bind that opens the comment input, so that
	 * auto-open happens at most once per activity instance.
	 */
	private boolean shouldAutoComment;

	String topicId;
	/**
	 * Position of the topic in the calling list, sent back under "item" in the result bundle.
	 */
	int itemPosition;
	/**
	 * Replaced by a fresh entity in setupListeners; bindTopic reads its game, user, praise flag
	 * and counts, and writes the praise flag and counts from each response.
	 */
	Topic.DataEntity.TopicListEntity topic;

	/**
	 * Author uid from the last bound response; it stays empty until then, and the avatar click
	 * checks for that before opening a profile.
	 */
	public String userId = "";
	public MyHandler handler = new CommunityDetailHandler(this, this);

	List<Child> children;
	List<ImageUrl> imageUrls;
	List<TopicCommentList> comments;

	/**
	 * Installed on the shared socket client in onResume so socket responses reach this screen
	 * while it is in front.
	 */
	private ISocketResponse socketResponse = new CommunityDetailSocketListener(
			this);

	/**
	 * Builds the popup from layout_comment; commentInput is the EditText inside this popup, not
	 * the input inside commentBar.
	 */
	private void initPopupWindow() {
		popupWindow = new PopupWindow(this);
		popupView = getLayoutInflater().inflate(R.layout.layout_comment, null);

		popupContainer = (LinearLayout) popupView
				.findViewById(R.id.popup_container);

		// 设置宽度填满父布局
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		// 设置高度自适应
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// ADJUST_RESIZE makes the popup's window shrink above the soft keyboard instead of the
		// keyboard covering the input.
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// 创建实例
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Focusable plus outside-touchable, together with the background set just above, let the
		// EditText take keyboard focus and let a touch outside the popup dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 设置popWindow布局
		popupWindow.setContentView(popupView);

		commentInput = (EditText) popupView.findViewById(R.id.et_comment);
	}

	/**
	 * Posts the current user's uid and token with topicId to the delete endpoint; everything after
	 * the reply is left to DeleteTopicResponseHandler.
	 */
	final void deleteTopic() {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		params.put("topic_id", topicId);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.gamecircle.example/v1/topic/del-topic", params,
				new DeleteTopicResponseHandler(this));
	}

	/**
	 * Must run after findViews, since every line dereferences those views; it also creates topic
	 * and children, which bindTopic and onBackPressed read.
	 */
	private void setupListeners() {
		likeCountText.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		commentCountText.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		bottomRightLayout.setOnClickListener(this);
		bottomLeftLayout.setOnClickListener(this);
		praiseCountText.setOnClickListener(this);

		topic = new Topic.DataEntity.TopicListEntity();

		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setLeftBtnOnclickListener(this);
		titleBar.setTitle("详情");

		children = new ArrayList<Child>();

		setupSendButton();
	}

	/**
	 * Installs the plain comment listener on the send button; setReplyTarget swaps in a reply
	 * listener, and the comment-count click calls this again to go back to plain comments.
	 */
	private void setupSendButton() {
		commentBar.btn_send.setOnClickListener(
				new SendCommentClickListener2(this));
	}

	/**
	 * Besides looking up the views, this reads the item extra, which falls back to 1 when the
	 * caller sent none.
	 */
	private void findViews() {
		locationText = (TextView) findViewById(R.id.topic_address);
		levelText = (TextView) findViewById(R.id.author_level);
		praiseLayout = (RelativeLayout) findViewById(R.id.praise_layout);
		praiseTitleText = (TextView) findViewById(R.id.praise_top_text);
		deleteButton = (TextView) findViewById(R.id.delete_button);
		praiseGrid = (MGridView) findViewById(R.id.praise_grid);
		genderImage = (ImageView) findViewById(R.id.author_gender);
		bottomLeftLayout = (RelativeLayout) findViewById(R.id.bottom_left_layout);
		bottomRightLayout = (LinearLayout) findViewById(R.id.bottom_right_layout);
		contentText = (TextView) findViewById(R.id.topic_content);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		avatarImage = (CircleImageView) findViewById(R.id.item_avatar_image);
		nickNameText = (TextView) findViewById(R.id.item_nick_name_text);
		createTimeText = (TextView) findViewById(R.id.item_create_time_text);
		likeCountText = (TextView) findViewById(R.id.item_like_count_text);
		commentCountText = (TextView) findViewById(R.id.item_comment_count_text);
		contentImageGrid = (MGridView) findViewById(R.id.item_content_grid);
		commentListView = (MListView) findViewById(R.id.comment_list_view);

		commentBar = (CommentFaceRelativeLayout) findViewById(R.id.communitydetail_comment_lay);
		commentBar.setContext(this);

		shareLayout = (RelativeLayout) findViewById(R.id.item_share_container);
		normalContentLayout = (LinearLayout) findViewById(R.id.toptop);
		shareTopContentText = (TextView) findViewById(R.id.item_share_top_content_text);
		shareContentText = (EmojiconTextView) findViewById(R.id.item_share_content_text);
		shareImageGrid = (MGridView) findViewById(R.id.item_share_content_grid);
		gameImage = (ImageView) findViewById(R.id.item_share_game_icon_image);
		gameNameText = (TextView) findViewById(R.id.item_share_game_name_text);
		gameDescText = (TextView) findViewById(R.id.item_share_game_desc_text);
		gameActionText = (TextView) findViewById(R.id.item_share_challenge_btn);
		praiseCountText = (TextView) findViewById(R.id.praise_count);

		itemPosition = getIntent().getIntExtra("item", 1);
		ageText = (TextView) findViewById(R.id.author_age);
		genderBackgroundLayout = (LinearLayout) findViewById(R.id.author_gender_background);
	}

	/**
	 * postDelayed with zero delay queues the runnable on the view's message queue, so it runs
	 * after the current click or bind has finished instead of inside it.
	 */
	public void showCommentInput() {
		commentCountText.postDelayed(new ShowKeyboardRunnable(this), 0);
	}

	/**
	 * Only a status of "200" changes the screen; text, type, address and author come from the
	 * first element of data.topic, while the game, the displayed counts and the gender come from
	 * the topic entity.
	 */
	public void bindTopic(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			String status = jo.optString("status");

			if ("200".equals(status)) {
				JSONObject topicJO = jo.getJSONObject("data");
				JSONArray jsonArray = topicJO.getJSONArray("topic");

				// Only the first topic in the array is used; an empty array, like a missing data
				// or user object, throws and is swallowed at the end, leaving the views bound up
				// to that point.
				JSONObject topicJSON = jsonArray.getJSONObject(0);

				createTimeText.setText(topicJSON.optString("create_time"));

				String topicType = topicJSON.optString("topic_type");
				SpannableString charContent = EmojiParser.getInstance().parse(this,
						topicJSON.optString("content"));

				// Types "1" and "3" show the normal content area and "2" the share card; any other
				// type leaves both layouts in whatever visibility they already had.
				if (topicType.equals("1") || topicType.equals("3")) {
					shareLayout.setVisibility(View.GONE);
					normalContentLayout.setVisibility(View.VISIBLE);
					if (charContent.length() > 0) {
						contentText.setVisibility(View.VISIBLE);
						contentText.setText(charContent);
					} else {
						contentText.setVisibility(View.GONE);
					}
					// One imageAdapter serves whichever grid created it first; later binds only
					// notify it that imageUrls changed.
					if (imageAdapter == null) {
						imageAdapter = new ImageGridAdapter(this, imageUrls);
						contentImageGrid.setAdapter(imageAdapter);
					} else
						imageAdapter.notifyDataSetChanged();
				} else if (topicType.equals("2")) {
					normalContentLayout.setVisibility(View.GONE);
					shareLayout.setVisibility(View.VISIBLE);

					String topContent = topicJSON
							.optString("share_top_content");
					// Top content needs more than one character, so a single character such as "a"
					// hides it, while the main content is shown from one character up.
					if (topContent.length() > 1) {
						shareTopContentText.setVisibility(View.VISIBLE);
						shareTopContentText.setText(topContent);
					} else {
						shareTopContentText.setVisibility(View.GONE);
					}

					if (charContent.length() > 0) {
						shareContentText.setVisibility(View.VISIBLE);
						shareContentText.setText(charContent);
					} else {
						shareContentText.setVisibility(View.GONE);
					}

					// Game category "7" labels the button as a test ("我要测试"); every other category
					// labels it as a challenge ("我要挑战").
					if (topic.getGame().getGame_category().equals("7")) {
						gameActionText.setText("我要测试");
					} else {
						gameActionText.setText("我要挑战");
					}

					if (imageUrls.size() > 0) {
						shareImageGrid.setVisibility(View.VISIBLE);
						if (imageAdapter == null) {
							imageAdapter = new ImageGridAdapter(this, imageUrls);
							shareImageGrid.setAdapter(imageAdapter);
						} else
							imageAdapter.notifyDataSetChanged();
					} else {
						shareImageGrid.setVisibility(View.GONE);
					}

					ImageLoaderHelper.getImageLoader(getApplicationContext())
							.displayImage(topic.getGame().getImage(),
									gameImage, ImageLoaderHelper.getDefaultOptions());
					gameNameText.setText(topic.getGame().getGame_name());
					gameDescText.setText(topic.getGame().getDesc());

					// Copies the game fields into a MyGameName, which the challenge button's
					// listener receives together with the activity classes chosen below.
					final MyGameName myGameName = new MyGameName();
					myGameName.setGame_id(topic.getGame().getGame_id());
					myGameName.setGame_name(topic.getGame().getGame_name());
					myGameName.setLink(topic.getGame().getLink());
					myGameName.setGame_type(topic.getGame().getGame_type());
					myGameName.setImage(topic.getGame().getImage());
					myGameName.setDesc(topic.getGame().getDesc());
					myGameName.setCategory_id(topic.getGame()
							.getGame_category());
					String game_id = myGameName.getGame_id();
					// 本地小游戏按 game_id 选择单机与联网页面
					if ("2".equals(myGameName.getGame_type())) {
						// Ids "0" to "5" each set a single-player and a networked activity; any
						// other id leaves both classes unset.
						switch (game_id) {
						case "0":
							myGameName.setmSingleClass(PuzzleImgActivity.class);
							myGameName.setmClass(PuzzleImgNetActivity.class);
							break;
						case "1":
							myGameName.setmSingleClass(SaoLeiActivity.class);
							myGameName.setmClass(SaoLeiNetActivity.class);
							break;
						case "2":
							myGameName
									.setmSingleClass(TwozerofoureightActivity.class);
							myGameName
									.setmClass(TwozerofoureightNetActivity.class);
							break;
						case "3":
							myGameName.setmSingleClass(FiveChessActivity.class);
							myGameName.setmClass(FiveChessNetActivity.class);
							break;
						case "4":
							myGameName.setmSingleClass(FlyBirdActivity.class);
							myGameName.setmClass(FlyBirdNetActivity.class);
							break;
						case "5":
							myGameName.setmSingleClass(TetrisActivity.class);
							myGameName.setmClass(TetrisNetActivity.class);
							break;
						default:
							break;
						}
					} else if ("4".equals(myGameName.getGame_type())) {
						// Type "4" sets only a single-player class; no networked class is given.
						myGameName.setmSingleClass(CoverMenuActivity.class);
					} else {
						// Every other game type, including an empty one, uses the generic
						// NetGameActivity and NetPKGameActivity pair.
						myGameName.setmSingleClass(NetGameActivity.class);
						myGameName.setmClass(NetPKGameActivity.class);

					}
					gameActionText
							.setOnClickListener(new GameEntryClickListener(
									this, myGameName));
				}

				// The like and comment counts shown here come from topic before this response's
				// values are stored into it further down, so they show what topic held when the
				// bind began.
				likeCountText.setText(topic.getGood_count());
				Drawable drawable = null;
				// A praise flag of "0" shows the normal thumb, "1" the selected thumb, and any
				// other value leaves the current icon in place.
				if ("0".equals(topic.getIs_praise())) {
					drawable = getResources().getDrawable(
							R.mipmap.topic_thumb_normal_icon);
				} else if ("1".equals(topic.getIs_praise())) {
					drawable = getResources().getDrawable(
							R.mipmap.topic_thumb_selected_icon);
				}
				if (drawable != null) {
					// setCompoundDrawables draws a drawable only within its bounds, so they are
					// set to its minimum size first.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					likeCountText.setCompoundDrawables(drawable, null, null,
							null);
				}

				String publishAddress = topicJSON.optString("publish_address");
				// An empty publish_address, including a missing one, hides the location line.
				if (!"".equals(publishAddress)) {
					locationText.setVisibility(View.VISIBLE);
					locationText.setText(publishAddress);
				} else {
					locationText.setVisibility(View.GONE);
				}

				commentCountText.setText(topic.getComment_count());
				// These values are what onBackPressed and the mask click return to the caller, and
				// what the like click reads to choose add or del.
				topic.setIs_praise(topicJSON.optString("is_praise"));
				topic.setGood_count(topicJSON.optString("good_count"));
				topic.setComment_count(topicJSON.optString("comment_count"));

				JSONObject userJSON = topicJSON.getJSONObject("user");

				userId = userJSON.optString("uid");

				// A non-empty remark takes precedence over the author's own nick name.
				if (!"".equals(userJSON.optString("remark"))) {
					nickNameText.setText(userJSON.optString("remark"));
				} else {
					nickNameText.setText(userJSON.optString("nick_name"));
				}
				levelText.setText("LV" + userJSON.optString("level"));
				// optInt gives 0 when age is missing or not a number, so the view then shows "0".
				ageText.setText(userJSON.optInt("age") + "");
				ImageLoaderHelper.getImageLoader(this).displayImage(
						userJSON.optString("portrait"), avatarImage,
						ImageLoaderHelper.getDefaultOptions());

				// The delete button is only ever made visible here, when the author is the
				// logged-in user; otherwise the layout's own visibility applies.
				if (userId.equals(PrefUtils.getString(this, "uid"))) {
					deleteButton.setVisibility(View.VISIBLE);
				}
				// "女" selects the girl background and icon, "男" the boy ones, and any other value,
				// empty included, the unknown ones.
				if ("女".equals(topic.getUser().getSex())) {
					genderBackgroundLayout
							.setBackgroundResource(R.drawable.girl_bg);
					genderImage.setImageBitmap(BitmapFactory.decodeResource(
							this.getResources(), R.mipmap.girl_image));
				} else if ("男".equals(topic.getUser().getSex())) {
					genderBackgroundLayout
							.setBackgroundResource(R.drawable.boy_bg);
					genderImage.setImageBitmap(BitmapFactory.decodeResource(
							this.getResources(), R.mipmap.boy_image));
				} else {
					genderBackgroundLayout
							.setBackgroundResource(R.drawable.unknow_bg);
					genderImage.setImageBitmap(BitmapFactory.decodeResource(
							this.getResources(), R.mipmap.unknow_image));
				}

				// Each adapter is created on the first bind and only notified on later binds, so
				// the lists must keep the same instances.
				if (praiseAdapter == null) {
					praiseAdapter = new ChildListAdapter(this, children);
					praiseGrid.setAdapter(praiseAdapter);
				} else
					praiseAdapter.notifyDataSetChanged();

				if (commentAdapter == null) {
					commentAdapter = new TopicCommentAdapter(this, comments);
					commentListView.setAdapter(commentAdapter);
				} else
					commentAdapter.notifyDataSetChanged();

				// An empty praise list hides the whole praise area; with three entries, for
				// example, the count reads "3".
				if (children.size() <= 0) {
					praiseLayout.setVisibility(View.GONE);
					praiseTitleText.setVisibility(View.GONE);
				} else {
					praiseLayout.setVisibility(View.VISIBLE);
					praiseTitleText.setVisibility(View.VISIBLE);
					praiseCountText.setText("" + children.size());
				}

				// Opens the comment input automatically only when is_comment is "1", and only on
				// the first such bind.
				if (!"".equals(isComment) && "1".equals(isComment)) {
					if (shouldAutoComment) {
						showCommentInput();
						shouldAutoComment = false;
						commentBar.setEdittextVisity(View.VISIBLE, "我也来说两句...");
					}
				}
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Only when the stored status is "1" does this open the input and point the send button at a
	 * reply to toUid; otherwise nothing changes.
	 */
	public void setReplyTarget(String toUid, String toNickName) {

		if ("1".equals(PrefUtils.getString(this, "status"))) {
			showCommentInput();
			commentBar.btn_send
					.setOnClickListener(new SendCommentClickListener(
							this, toUid, toNickName));
		}
	}

	/**
	 * Shows a loading dialog, then posts the user's uid and token with topicId; the same dialog
	 * instance is handed to LoadTopicResponseHandler.
	 */
	public void loadTopic() {

		MDialog loadingDialog = GetWidget.createLoadingDialog(this,
				getString(R.string.network_loding));
		// Showing a dialog on a finishing activity can fail, so it is skipped then, though the
		// request is still sent.
		if (!this.isFinishing()) {
			loadingDialog.show();
		}

		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		params.put("topic_id", topicId);
		LogUtil.log("topic_id=" + topicId);

		AsyncHttpClient client = new AsyncHttpClient();

		client.post("https://api.gamecircle.example/v1/topic/get-trends", params,
				new LoadTopicResponseHandler(this, loadingDialog));
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding needs the focused view's window token, so nothing happens when no view has focus
		// or the window's soft input state is already hidden.
		if ((getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
				&& (getCurrentFocus() != null)) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * A first back press only closes an open comment input; a later one returns the topic's state
	 * to the caller and leaves.
	 */
	@Override
	public void onBackPressed() {
		LogUtil.log("显示" + commentBar.rl_input.getVisibility());
		if (commentBar.rl_input.getVisibility() == View.VISIBLE) {
			commentBar.setEdittextVisity(View.GONE, "");
			hideKeyboard();
		} else {
			// 把最新的点赞和评论状态返回给列表页
			Intent i = new Intent();
			Bundle B = new Bundle();
			B.putInt("item", itemPosition);
			B.putString("goodCount", topic.getGood_count());
			B.putString("isPraise", topic.getIs_praise());
			B.putString("commentCount", topic.getComment_count());
			i.putExtras(B);
			// Result code 20 with the bundle above is what the calling screen receives for this
			// topic.
			setResult(20, i);
			super.onBackPressed();
			// Runs after super.onBackPressed so the exit uses these animations instead of the
			// default ones.
			overridePendingTransition(R.anim.back_in, R.anim.home_out);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both bottom layouts close the comment input and hide the keyboard.
		case R.id.bottom_left_layout:
			LogUtil.log("commutity1");
			commentBar.setEdittextVisity(View.GONE, "");
			hideKeyboard();
			break;
		case R.id.bottom_right_layout:
			LogUtil.log("commutity2");
			commentBar.setEdittextVisity(View.GONE, "");
			hideKeyboard();
			break;
		case R.id.item_avatar_image:
			// Needs both a logged-in uid and a loaded author uid; is_my_space is "1" when the
			// author is the logged-in user and "0" otherwise.
			if (!"".equals(PrefUtils.getString(this, "uid")) && !"".equals(userId)) {
				{
					if (userId.equals(PrefUtils.getString(this, "uid"))) {
						Intent i = new Intent(this, PersonalSpaceNewActivity.class);
						i.putExtra("is_my_space", "1");

						i.putExtra("look_user_id", userId);

						startActivity(i);
						overridePendingTransition(R.anim.action_in,
								R.anim.action_out);
					} else {
						Intent i = new Intent(this, PersonalSpaceNewActivity.class);
						i.putExtra("is_my_space", "0");

						i.putExtra("look_user_id", userId);

						startActivity(i);
						overridePendingTransition(R.anim.action_in,
								R.anim.action_out);
					}
				}
			}
			break;
		case R.id.item_comment_count_text:
			// Either way the input ends up visible with the default hint, the plain send listener
			// and the keyboard shown; when already open it is first closed so it reopens fresh,
			// dropping any reply target.
			if (commentBar.rl_input.getVisibility() == View.VISIBLE) {
				commentBar.setEdittextVisity(View.GONE, "");

				commentBar.setEdittextVisity(View.VISIBLE, "我也来说两句...");

				setupSendButton();
				showCommentInput();
			} else {
				commentBar.setEdittextVisity(View.VISIBLE, "我也来说两句...");

				setupSendButton();
				showCommentInput();
			}

			break;
		case R.id.item_like_count_text:
			// Liking needs a logged-in uid; without one the click does nothing.
			if (!"".equals(PrefUtils.getString(this, "uid"))) {

				MDialog loadingDialog = GetWidget.createLoadingDialog(this,
						getString(R.string.network_loding));
				if (!CommunityDetailActivity.this.isFinishing()) {
					loadingDialog.show();
				}
				// This local userId is the logged-in user, shadowing the field that holds the
				// author's uid.
				String userId = PrefUtils.getString(this, "uid");
				String token = PrefUtils.getString(this, "token");

				String action = null;
				// A praise flag of "0" sends add; any other value, empty included, sends del.
				if ("0".equals(topic.getIs_praise())) {
					action = "add";
				} else {
					action = "del";
				}

				RequestParams params = new RequestParams();
				params.put("user_id", userId);
				params.put("auth_key", token);
				params.put("topic_id", topicId);
				params.put("action", action);

				AsyncHttpClient client = new AsyncHttpClient();

				client.post("https://api.gamecircle.example/v1/topic/praise", params,
						new PraiseResponseHandler(CommunityDetailActivity.this, loadingDialog));
			}
			break;
		case R.id.delete_button:
			// The confirm button is looked up and wired even when the dialog was not shown because
			// the activity is finishing.
			Dialog dialog = GetWidget.CanChoose(this, "是否删除这条话题？");

			if (!this.isFinishing()) {
				dialog.show();
			}

			TextView confirmButton = (TextView) dialog
					.findViewById(R.id.dialog_btn_sure);
			confirmButton.setText("确定");
			confirmButton.setOnClickListener(new DeleteConfirmClickListener(
							this, dialog));
			break;
		case R.id.praise_count:
			// Passes the id held in the topic entity, not the topicId field, to the praise list
			// screen.
			Intent intent = new Intent(this, TopicPraiseListActivity.class);
			intent.putExtra("topic_id", topic.getTopic_id());
			startActivity(intent);
			break;
		case R.id.fl_mask:
			// Mirrors onBackPressed: it closes an open input first, otherwise it returns the same
			// result bundle and finishes.
			if (commentBar.rl_input.getVisibility() == View.VISIBLE) {
				commentBar.setEdittextVisity(View.GONE, "");
				hideKeyboard();
			} else {
				Intent i2 = new Intent();
				Bundle B2 = new Bundle();
				B2.putInt("item", itemPosition);
				B2.putString("goodCount", topic.getGood_count());
				B2.putString("isPraise", topic.getIs_praise());
				B2.putString("commentCount", topic.getComment_count());
				i2.putExtras(B2);
				setResult(20, i2);
				finish();

				overridePendingTransition(R.anim.back_in, R.anim.home_out);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The order matters: extras are read first, views are found before the popup and listeners use
	 * them, and loadTopic runs last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_detail);
		// Arms the one-time automatic opening of the comment input for this instance.
		shouldAutoComment = true;
		topicId = getIntent().getStringExtra("topic_id");
		isComment = getIntent().getStringExtra("is_comment");
		findViews();
		initPopupWindow();
		setupListeners();

		loadTopic();
	}

	@Override
	protected void onDestroy() {

		// Frees the images on the gender icon and the avatar, which bindTopic fills, before the
		// activity is torn down.
		if (genderImage != null) {
			BitmapUtils.recycleImageView(genderImage);
		}
		if (avatarImage != null) {
			BitmapUtils.recycleImageView(avatarImage);
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name passed to onPageEnd must match the one passed to onPageStart in onResume
		// so the analytics pair them.
		MobclickAgent.onPageEnd("游戏圈详情页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("游戏圈详情页面"); // 统计页面
		MobclickAgent.onResume(this);
		// Routes the shared socket client's responses to this screen each time it returns to the
		// front, when both MainActivity.instance and its client exist.
		if (MainActivity.instance != null) {
			if (MainActivity.instance.socketClient != null) {
				MainActivity.instance.socketClient.changeListener(socketResponse);
			}
		}

	}

}
