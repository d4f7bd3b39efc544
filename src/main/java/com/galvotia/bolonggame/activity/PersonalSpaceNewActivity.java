/*
 * Shows a user's profile page: either the viewer's own page or another user's page, picked by the
 * "is_my_space" and "look_user_id" intent extras. onCreate finds the views and reads the stored
 * uid and token. loadUserZone then posts them with the target id and hands the reply, plus a
 * loading dialog the user cannot close, to PersonalSpaceNewResponseHandler. bindPersonalData fills
 * the views from personalSpaceData. Clicks open follow-up screens, and several of them are started
 * for a result so that onActivityResult can reload the page or add sent flowers to the shown
 * count.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.GameRecordAdapter;
import com.galvotia.bolonggame.adapter.PhotoListAdapter;
import com.galvotia.bolonggame.adapter.VisitorAdapter;
import com.galvotia.bolonggame.emoji.util.EmojiParser;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.PersonalSpaceData;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.view.MyGridViewForPersonal;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HorizontalListView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity is the one OnClickListener for every view wired in bindClickListeners; the back
 * and report buttons go through onclick instead.
 */
public class PersonalSpaceNewActivity extends FragmentActivity implements View.OnClickListener {


	// 昵称
	private TextView nickNameText;
	// 个人基本信息
	private TextView infoText;
	/** 个性签名 **/
	private TextView signatureText;
	/** 游戏成绩 **/
	private TextView gameScoreText;
	/** 个人头像 **/
	private ImageView portraitImage;

	/** 话题图片 **/
	private ImageView topicImage;
	/** 话题文字 **/
	private TextView topicContentText;

	/**
	 * Grid of the user's game records, filled by bindPersonalData.
	 */
	private MyGridViewForPersonal gameGridView;
	private GameRecordAdapter gameRecordAdapter;

	/**
	 * Grid of recent visitors; its item clicks go to PersonalSpaceNewItemClickListener.
	 */
	private MyGridViewForPersonal visitorGridView;
	private VisitorAdapter visitorAdapter;

	private TextView sendFlowerButton;
	private TextView addFriendButton;

	private TextView sendFlowerBottomButton;
	private TextView chatButton;

	/**
	 * Holds the recent-topic preview and is hidden when the user has no topics.
	 */
	private View topicContainer;
	private RelativeLayout topicLayout;
	private RelativeLayout gameCombatLayout;
	private RelativeLayout trendsLayout;
	private RelativeLayout likeGameLayout;
	private RelativeLayout visitorLayout;
	/** 鲜花数量 **/
	private TextView flowerNumText;

	TextView editProfileButton;
	LinearLayout actionLayout;
	LinearLayout giftLayout;

	HorizontalListView photoListView;

	/** 相册列表 **/
	List<PersonalSpaceData.DataBean.PhotoListBean> photoList;
	PhotoListAdapter photoAdapter;
	/** 游戏记录 **/
	List<PersonalSpaceData.DataBean.GameRecordBean> gameRecordList;
	/** 访客 **/
	List<PersonalSpaceData.DataBean.VisitorBean> visitorList;
	/**
	 * Parsed profile reply. bindPersonalData and the gift, chat and add-friend actions all
	 * dereference it, so it must hold a reply before any of them run.
	 */
	PersonalSpaceData personalSpaceData;
	/** 解析json工具 **/
	Gson gson;
	/** 请求数据的用户id **/
	String myUid;
	private String token;
	/**
	 * Id of the profile being visited, taken from the intent; it is used for reloads and extras
	 * only when isMySpace is false, except in the flower list, which always gets it.
	 */
	String lookUserId;

	/**
	 * True on the viewer's own page. It decides which id reloads send as look_user_id and which
	 * extras the follow-up screens receive.
	 */
	boolean isMySpace;
	/** 修改好用户资料 **/
	public static final int MODIFY_ZONE = 22;
	private PersonalSpaceNewActivity selfActivity = this;
	/**
	 * Static reference set in onCreate to the most recently created page.
	 */
	public static PersonalSpaceNewActivity instance;
	private LinearLayout flowerListLayout;

	/**
	 * Field initialisers run top to bottom, so selfActivity already refers to this activity when
	 * it is passed here.
	 */
	MyHandler handler = new PersonalSpaceNewMessageHandler(
			PersonalSpaceNewActivity.this, selfActivity);

	/****** 添加好友请求 ******/
	private void sendFriendRequest(String receiverUserName,
			String receiverNickName, String receiverPortrait,
			String receiverUserId, String flag) {
		// The sender's identity comes from stored preferences, and the receiver's details come
		// from the caller, which passes the loaded profile.
		String senderUserId = PrefUtils.readString(this, "uid");
		String senderUserName = PrefUtils.readString(this, "mobile");
		String senderPortrait = PrefUtils.readString(this, "portrait");
		String senderNickName = PrefUtils.readString(this, "nick_name");
		LogUtil.print("======other=====" + MainActivity.instance.socketClient.toString());
		Packet packet = new Packet();
		// PacketBuilder produces the raw bytes, Packet.pack wraps them, and the socket client held
		// by MainActivity.instance sends them.
		byte[] packetData = PacketBuilder
				.buildFriendTextPacket(PersonalSpaceNewActivity.this, senderUserId,
						senderUserName, senderPortrait, senderNickName,
						receiverUserId, receiverUserName, receiverPortrait,
						receiverNickName, flag);
		packet.pack(packetData);
		MainActivity.instance.socketClient.send(packet);
		LogUtil.print(packet.toString() + "======other=====");
		// The toast appears as soon as send returns; no reply is awaited here.
		MToast.show(PersonalSpaceNewActivity.this, "添加好友已发送",Toast.LENGTH_SHORT);

	}

	/** 绑定个人信息数据 **/
	final void bindPersonalData() {
		// Runs once personalSpaceData holds a reply, and reads every section from its data object.
		nickNameText.setText(personalSpaceData.getData().getNick_name());
		// Sex, age and address are joined with two spaces between each pair.
		infoText.setText(personalSpaceData.getData().getSex() + "  "
				+ personalSpaceData.getData().getAge() + "  "
				+ personalSpaceData.getData().getAddress());
		String signatureStr = personalSpaceData.getData()
				.getIndividual_signature();
		// A signature of zero or one characters leaves the text view's existing content unchanged.
		if (signatureStr.length() > 1) {
			signatureText.setText(signatureStr);
		}
		flowerNumText.setText(personalSpaceData.getData().getFlower_num());
		// Only the first game record is summarised here, as its game name plus its best total.
		if (personalSpaceData.getData().getGame_record().size() > 0) {
			gameCombatLayout.setVisibility(View.VISIBLE);
			gameScoreText.setText(personalSpaceData.getData().getGame_record()
					.get(0).getGame_name()
					+ "    最佳成绩："
					+ personalSpaceData.getData().getGame_record().get(0)
							.getMax_total());
		} else {
			gameCombatLayout.setVisibility(View.GONE);
		}
		// An empty portrait string skips image loading and leaves the current image in place.
		if (!personalSpaceData.getData().getPortrait().equals("")) {
			ImageLoaderHelper.getImageLoader(this).displayImage(
					personalSpaceData.getData().getPortrait(), portraitImage,
					ImageLoaderHelper.getDisplayOptions());
		}

		// Only the newest topic, at index 0, is previewed: its emoji-parsed text if it has any,
		// and its first image if it has one.
		if (personalSpaceData.getData().getRecently_topic().size() > 0) {
			topicContainer.setVisibility(View.VISIBLE);
			topicLayout.setVisibility(View.VISIBLE);
			if (!personalSpaceData.getData().getRecently_topic().get(0)
					.getTopic_content().equals("")) {
				SpannableString content = EmojiParser.getInstance().parse(
						selfActivity,
						personalSpaceData.getData().getRecently_topic().get(0)
								.getTopic_content());
				topicContentText.setText(content);
			}
			if (personalSpaceData.getData().getRecently_topic().get(0)
					.getTopic_image().size() > 0) {
				topicImage.setVisibility(View.VISIBLE);
				ImageLoaderHelper
						.getImageLoader(this)
						.displayImage(
								personalSpaceData.getData()
										.getRecently_topic().get(0)
										.getTopic_image().get(0).getImage(),
								topicImage,
								ImageLoaderHelper.getDisplayOptions());
			} else {
				topicImage.setVisibility(View.GONE);

			}
		} else {
			topicContainer.setVisibility(View.GONE);
			topicLayout.setVisibility(View.GONE);
		}

		// The full record list feeds the game grid. A new adapter is set on each call, and the
		// section is hidden when there are no records.
		if (personalSpaceData.getData().getGame_record().size() > 0) {
			likeGameLayout.setVisibility(View.VISIBLE);
			gameRecordList.addAll(personalSpaceData.getData().getGame_record());
			gameRecordAdapter = new GameRecordAdapter(gameRecordList,
					selfActivity);
			gameGridView.setAdapter(gameRecordAdapter);
			gameRecordAdapter.notifyDataSetChanged();
		} else {
			likeGameLayout.setVisibility(View.GONE);
		}

		// The visitor adapter is replaced only when the visitor list is non-empty; an empty list
		// leaves the grid as it was.
		if (personalSpaceData.getData().getVisitor().size() > 0) {
			visitorList.addAll(personalSpaceData.getData().getVisitor());
			visitorAdapter = new VisitorAdapter(visitorList, selfActivity);
			visitorGridView.setAdapter(visitorAdapter);
			visitorAdapter.notifyDataSetChanged();
		}
	}

	/** 绑定点击事件 **/
	private void bindClickListeners() {
		// Must run after initViews, because every view here is looked up there; onCreate calls it
		// last.
		editProfileButton.setOnClickListener(this);
		visitorLayout.setOnClickListener(this);
		likeGameLayout.setOnClickListener(this);
		gameCombatLayout.setOnClickListener(this);
		trendsLayout.setOnClickListener(this);
		addFriendButton.setOnClickListener(this);
		sendFlowerButton.setOnClickListener(this);
		sendFlowerBottomButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		flowerListLayout.setOnClickListener(this);
		// Item clicks on both grids go to separate listener classes that are given this activity.
		visitorGridView
				.setOnItemClickListener(new PersonalSpaceNewItemClickListener(
						PersonalSpaceNewActivity.this));
		gameGridView.setOnItemClickListener(new PersonalSpaceNewGameClickListener(PersonalSpaceNewActivity.this));
	}

	/** 初始化组件 **/
	private void initViews() {
		trendsLayout = (RelativeLayout) findViewById(R.id.layout_trends);
		gameCombatLayout = (RelativeLayout) findViewById(R.id.layout_game_combat);
		likeGameLayout = (RelativeLayout) findViewById(R.id.layout_like_game);
		visitorLayout = (RelativeLayout) findViewById(R.id.layout_visitor);
		photoListView = (HorizontalListView) findViewById(R.id.list_photo);
		nickNameText = (TextView) findViewById(R.id.text_nick_name);
		infoText = (TextView) findViewById(R.id.text_info);
		signatureText = (TextView) findViewById(R.id.text_signature);
		gameScoreText = (TextView) findViewById(R.id.text_game_score);
		portraitImage = (ImageView) findViewById(R.id.image_user_portrait);
		topicImage = (ImageView) findViewById(R.id.image_topic);
		topicContentText = (TextView) findViewById(R.id.text_topic_content);
		giftLayout = (LinearLayout) findViewById(R.id.layout_gift);
		actionLayout = (LinearLayout) findViewById(R.id.layout_action);
		editProfileButton = (TextView) findViewById(R.id.button_edit_profile);
		sendFlowerButton = (TextView) findViewById(R.id.button_send_gift);
		addFriendButton = (TextView) findViewById(R.id.button_add_friend);
		sendFlowerBottomButton = (TextView) findViewById(R.id.button_send_gift_2);
		chatButton = (TextView) findViewById(R.id.button_chat);
		// Besides looking up views, this creates the Gson parser and the empty lists that
		// bindPersonalData appends to.
		gson = new Gson();
		photoList = new ArrayList<PersonalSpaceData.DataBean.PhotoListBean>();
		gameGridView = (MyGridViewForPersonal) findViewById(R.id.grid_game_play);
		gameRecordList = new ArrayList<PersonalSpaceData.DataBean.GameRecordBean>();
		visitorGridView = (MyGridViewForPersonal) findViewById(R.id.grid_visitor);
		visitorList = new ArrayList<PersonalSpaceData.DataBean.VisitorBean>();
		topicContainer = findViewById(R.id.layout_topic_container);
		// Resolves the same id as trendsLayout, so both fields refer to one view.
		topicLayout = (RelativeLayout) findViewById(R.id.layout_trends);
		flowerNumText = (TextView) findViewById(R.id.text_gift_number);
		flowerListLayout = (LinearLayout) findViewById(R.id.layout_flower_list);
	}

	/**
	 * userId and authKey identify the requester, and lookUserId is the profile to fetch; on one's
	 * own page the first and last ids are the same.
	 */
	public void loadUserZone(String userId, String authKey, String lookUserId) {
		// The dialog cannot be cancelled by touch or back, and it is handed to the response
		// handler together with this activity.
		MDialog dialog = GetWidget.createLoadingDialog(
				PersonalSpaceNewActivity.this, getString(R.string.loading));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("auth_key", authKey);
		params.put("look_user_id", lookUserId);
		// A new client is created for each load.
		AsyncHttpClient client = new AsyncHttpClient();
		PersonalSpaceNewResponseHandler responseHandler = new PersonalSpaceNewResponseHandler(
				PersonalSpaceNewActivity.this, dialog);
		client.post("https://api.appserver.example/v1/user/look-user-zone", params, responseHandler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_space_new);
		instance = PersonalSpaceNewActivity.this;
		initViews();
		// Only the exact string "1" selects own-page mode; any other value, including a missing
		// extra, is treated as a visit.
		String myType = getIntent().getStringExtra("is_my_space");

		myUid = PrefUtils.getString(PersonalSpaceNewActivity.this, "uid");
		token = PrefUtils.getString(PersonalSpaceNewActivity.this, "token");
		lookUserId = getIntent().getStringExtra("look_user_id");
		if ("1".equals(myType)) {
			isMySpace = true;
			photoAdapter = new PhotoListAdapter(selfActivity, photoList, false);
			loadUserZone(myUid, token, myUid);
		} else {
			isMySpace = false;
			// The report button is shown only when visiting another user.
			findViewById(R.id.button_report).setVisibility(View.VISIBLE);
			photoAdapter = new PhotoListAdapter(selfActivity, photoList, false);
			loadUserZone(myUid, token, lookUserId);
		}
		// Runs after the load has been started. The request is asynchronous, so the listeners are
		// in place before any reply arrives.
		bindClickListeners();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Opens the game data screen with the visited uid, or with the viewer's own uid on their
		// own page.
		case R.id.layout_game_combat:
			MobclickAgent.onEvent(selfActivity, "click_GAME_COMBAT");
			if (!isMySpace) {
				intent = new Intent(PersonalSpaceNewActivity.this,
						GameDataNewActivity.class);
				intent.putExtra("uid", lookUserId);
				startActivity(intent);
				this.overridePendingTransition(R.anim.activity_open_animator,
						R.anim.activity_close_animator);
			} else {
				intent = new Intent(PersonalSpaceNewActivity.this,
						GameDataNewActivity.class);
				intent.putExtra("uid", myUid);
				startActivity(intent);
				this.overridePendingTransition(R.anim.activity_open_animator,
						R.anim.activity_close_animator);
			}
			break;
		// On the viewer's own page no look_user_id extra is added, so PersonalTrendsActivity
		// receives null for it.
		case R.id.layout_trends:
			MobclickAgent.onEvent(selfActivity, "click_PERSONAL_TRENDS");
			if (isMySpace) {
				Intent intent2 = new Intent(selfActivity,
						PersonalTrendsActivity.class);
				startActivity(intent2);

			}else {
				Intent intent2 = new Intent(selfActivity,
						PersonalTrendsActivity.class);
				intent2.putExtra("look_user_id", lookUserId);
				startActivity(intent2);
			}
			
			break;
		// Passes "yes"/"no" in isMy together with the id whose games to list.
		case R.id.layout_like_game:
			MobclickAgent.onEvent(selfActivity, "click_LIKE_GAME");
			intent = new Intent(PersonalSpaceNewActivity.this,
					MyGameActivity.class);
			if (isMySpace) {
				intent.putExtra("isMy", "yes");
				intent.putExtra("look_user_id", myUid);

			} else {
				intent.putExtra("isMy", "no");
				intent.putExtra("look_user_id", lookUserId);
			}
			startActivity(intent);
			break;
		// Request code 0 makes onActivityResult reload the page whatever result the visitor screen
		// returns.
		case R.id.layout_visitor:
			MobclickAgent.onEvent(selfActivity, "click_VISITOR");
			if (isMySpace) {
				Intent intent1 = new Intent(PersonalSpaceNewActivity.this,
						VisitorNewActivity.class);
				intent1.putExtra("isMySpace", "1");
				startActivityForResult(intent1, 0);
				this.overridePendingTransition(R.anim.activity_open_animator,
						R.anim.activity_close_animator);
			} else {
				Intent intent1 = new Intent(PersonalSpaceNewActivity.this,
						VisitorNewActivity.class);
				intent1.putExtra("isMySpace", "0");
				intent1.putExtra("look_user_id", getIntent().getStringExtra(
						"look_user_id"));
				startActivityForResult(intent1, 0);
				this.overridePendingTransition(R.anim.activity_open_animator,
						R.anim.activity_close_animator);
			}
			break;

		// The result is handled through resultCode, not this request code: see the MODIFY_ZONE
		// check in onActivityResult.
		case R.id.button_edit_profile:
			Intent intent1 = new Intent(selfActivity,
					EditPersonalDataActivity.class);

			startActivityForResult(intent1, MODIFY_ZONE);
			break;
		// Both gift buttons start the same dialog with the loaded user's details. Request code 101
		// pairs with the resultCode 101 branch, which adds the sent count.
		case R.id.button_send_gift:
			MobclickAgent.onEvent(selfActivity, "click_SEND_FLOWER");
			intent = new Intent(PersonalSpaceNewActivity.this,
					DialogOneActivity.class);
			intent.putExtra("send_user_id", personalSpaceData.getData()
					.getUid());
			intent.putExtra("to_user_name", personalSpaceData.getData()
					.getUsername());
			intent.putExtra("to_portrait", personalSpaceData.getData()
					.getPortrait());
			intent.putExtra("to_nick_name", personalSpaceData.getData()
					.getNick_name());
			startActivityForResult(intent, 101);
			break;
		case R.id.button_send_gift_2:
			MobclickAgent.onEvent(selfActivity, "click_SEND_FLOWER");
			intent = new Intent(PersonalSpaceNewActivity.this,
					DialogOneActivity.class);
			intent.putExtra("send_user_id", personalSpaceData.getData()
					.getUid());
			intent.putExtra("to_user_name", personalSpaceData.getData()
					.getUsername());
			intent.putExtra("to_portrait", personalSpaceData.getData()
					.getPortrait());
			intent.putExtra("to_nick_name", personalSpaceData.getData()
					.getNick_name());
			startActivityForResult(intent, 101);
			break;
		// Sends a friend request packet to the loaded user with flag "1".
		case R.id.button_add_friend:
			// 发送添加好友验证信息
			this.sendFriendRequest(personalSpaceData.getData().getUsername(),
					personalSpaceData.getData().getNick_name(), personalSpaceData
							.getData().getPortrait(), personalSpaceData.getData()
							.getUid(), "1");
			break;
		// The "space_msg" action is set on the chat intent alongside the user details.
		case R.id.button_chat:
			intent = new Intent(PersonalSpaceNewActivity.this,
					ChatActivity2.class);
			intent.putExtra("username", personalSpaceData.getData()
					.getUsername());
			intent.putExtra("uid", personalSpaceData.getData().getUid());
			intent.putExtra("nickname", personalSpaceData.getData()
					.getNick_name());
			intent.putExtra("portrait", personalSpaceData.getData()
					.getPortrait());
			intent.setAction("space_msg");
			startActivity(intent);
			break;
		// Always passes lookUserId, even on the viewer's own page.
		case R.id.layout_flower_list:
			Intent flowerIntent = new Intent(PersonalSpaceNewActivity.this,
					FlowerListActivity.class);
			flowerIntent.putExtra("look_user_id", lookUserId);
			startActivity(flowerIntent);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 0 and 1 reload the page for the current mode whatever the result code is.
		switch (requestCode) {
		case 0:
			if (isMySpace) {
				loadUserZone(myUid, token, myUid);
			} else {
				loadUserZone(myUid, token, lookUserId);
			}

			break;

		case 1:

			if (isMySpace) {
				loadUserZone(myUid, token, myUid);
			} else {
				loadUserZone(myUid, token, lookUserId);
			}

			break;

		default:
			break;
		}
		// This check is independent of the switch. A MODIFY_ZONE result forces own-page mode and
		// reloads, so with request code 0 or 1 two loads start.
		if (resultCode == MODIFY_ZONE) {
			isMySpace = true;
			loadUserZone(myUid, token, myUid);
		}
		// The sentinel "空" means nothing was sent. Otherwise both strings go through parseInt, for
		// example a shown "12" plus a returned "3" displays "15"; non-numeric text throws
		// NumberFormatException.
		if (resultCode == 101) {
			String flowerStr = data.getStringExtra("send_flower_num");
			if (!flowerStr.equals("空")) {
				int old = Integer.parseInt(flowerNumText.getText().toString());
				int newNum = Integer.parseInt(flowerStr);
				int total = old + newNum;
				flowerNumText.setText(total + "");
			}
		}
	}

	/**
	 * Handles the back and report buttons, which are not wired in bindClickListeners.
	 */
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.button_back:
			System.gc();
			finish();
			break;
		case R.id.button_report:
			// The report screen receives the visited user's id.
			startActivity(new Intent(this, ReportActivity.class).putExtra("look_user_id", lookUserId));
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.gc();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// photoAdapter is assigned in both branches of onCreate, which runs before the first
		// onResume.
		photoAdapter.notifyDataSetChanged();
	}
	
	
}
