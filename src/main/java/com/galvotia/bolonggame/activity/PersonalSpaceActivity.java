/*
 * Shows a personal space screen: a square photo-wall strip, a profile summary, a signature and
 * buttons for games, visitors, collections and chat. The screen shows either the signed-in user
 * (intent extra is_my_space equal to "1") or another user named by the look_user_id extra.
 * onCreate binds the views. initSpace then fills the screen from PrefUtils and a cached photo
 * list, or asks the server for the other user's zone, whose JSON parseUserZone turns into text and
 * PhotoWall items for the adapter. Each network load shows a loading dialog and hands it, with
 * this activity, to a response-handler class. Friendship, read once from the cached friend list,
 * decides whether chat opens a conversation or sends a friend request over MainActivity's socket
 * client.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.PhotoWallAdapter;
import com.galvotia.bolonggame.adapter.RecentlyAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.touch.OnScrollChangedListener;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.model.PersonalRecently;
import com.galvotia.bolonggame.model.PhotoWall;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HorizontalListView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MListView;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.widget.MyScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSpaceActivity extends Activity implements
		View.OnClickListener {

	private ImageView portraitImage;
	private TextView backButton;
	private RelativeLayout headerLayout;
	private TextView profileButton; // 编辑或者资料
	private RelativeLayout photoWallContainer;
	private TextView chatButton;
	/**
	 * Set in findViews to the own uid or the looked-at uid, then replaced by the server's uid in
	 * parseUserZone. checkFriendStatus compares it, and the chat friend request sends it.
	 */
	String userId = "";
	private MyScrollView scrollView;
	private TextView infoText;
	private HorizontalListView photoWallView;

	MListView photoWallList;
	PersonalSpaceActivity activity;
	RecentlyAdapter zoneAdapter;
	/**
	 * True only when the is_my_space extra is exactly "1". It decides the edit versus view flows
	 * in initSpace, onClick and onActivityResult.
	 */
	boolean isMySpace;
	List<PersonalRecently> recentlyList;
	private TextView gameButton, visitorButton, collectButton, signatureText;

	String recentlyTopic;
	private TextView statusText;

	private ImageView sexAvatar;

	LinearLayout rootLayout;

	private TextView headerTitle;

	TextView titleText;

	private final int maxColumns = 3;
	/**
	 * Backing list shared with photoWallAdapter. parseUserZone appends to this same list rather
	 * than replacing it, so the adapter sees new items after notifyDataSetChanged.
	 */
	List<PhotoWall> photoWalls;
	PhotoWallAdapter photoWallAdapter;
	private boolean initialized = false;
	private boolean isFriend = false;

	/**
	 * Reacts to the custom scroll view's offsets. It shows the white "个人空间" title once the content
	 * scrolls down and clears it back at the top.
	 */
	private  OnScrollChangedListener scrollListener = new OnScrollChangedListener() {

		@Override
		public void onScrollChanged(MyScrollView view, int l, int t, int oldl,
				int oldt) {
			LogUtil.d("========" + t);
			// t is the new vertical offset. Any offset above 0 counts as scrolled, and only an
			// offset of exactly 0 restores the untitled header.
			if (t > 0) {
				backButton.setTextColor(Color.WHITE);
				backButton.setTextColor(Color.WHITE);
				// titleText is looked up again on each scroll, so this branch does not rely on
				// findViews having filled the field.
				titleText = (TextView) findViewById(R.id.title_text);
				titleText.setText("个人空间");
				titleText.setTextColor(Color.WHITE);
				if (initialized == false) {
					headerTitle.setVisibility(View.VISIBLE);
				}

			} else {
				titleText.setText("");
				headerTitle.setVisibility(View.GONE);
			}
		}
	};

	// 初始化照片墙区域和个人信息
	private void initSpace() {
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Height is set to the display width so the photo-wall container is square. For example, a
		// 720 px wide display gives a 720 by 720 area.
		LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, width);
		photoWallContainer.setLayoutParams(rp);

		recentlyList = new ArrayList<PersonalRecently>();
		if ("1".equals(getIntent().getStringExtra("is_my_space"))) {
			isMySpace = true;

		} else {
			isMySpace = false;
		}
		LogUtil.d(String.valueOf(isMySpace));

		photoWalls = new ArrayList<PhotoWall>();
		if (isMySpace) {
			collectButton.setVisibility(View.VISIBLE);
			profileButton.setText("编辑");
			statusText.setText(getString(R.string.person_online));

			// The sex preference is compared with the literal values 女 and 男. Any other value,
			// including an empty one, falls back to the neutral icon.
			String sex = PrefUtils.getString(this, "sex");
			if ("女".equals(sex)) {
				sexAvatar.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.female_pi));
			} else if ("男".equals(sex)) {
				sexAvatar.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.me_female_male));
			} else {
				sexAvatar.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.female_male));
			}

			recentlyTopic = PrefUtils.getString(activity, "recently_topic");
			signatureText.setText(PrefUtils.getString(this, "individual_signature"));
			LogUtil.d("recently_topic" + recentlyTopic);
			if ("".equals(recentlyTopic)) {
			}
			refreshLocalInfo();

			photoWallView.setVisibility(View.VISIBLE);
			photoWallAdapter = new PhotoWallAdapter(this, photoWalls, true);
			// A cached photo list is parsed off the main thread by PhotoWallParseTask. Only when
			// the cache string is empty is the list fetched from the server.
			String cache = PrefUtils.getString(this, "photo_wall");
			if ("".equals(cache)) {
				loadPhotoWall();
			} else {
				new Thread(new PhotoWallParseTask(this, cache)).start();
			}

		} else {
			profileButton.setText("资料");
			collectButton.setVisibility(View.GONE);
			// The request is asynchronous, so the adapter below is normally assigned before the
			// response arrives. parseUserZone still checks the adapter for null before notifying
			// it.
			loadUserZone();
			photoWallAdapter = new PhotoWallAdapter(this, photoWalls, false);
		}
		photoWallView.setAdapter(photoWallAdapter);

	}

	/**
	 * Handler bound to this activity. Background work such as the parse and refresh runnables can
	 * post results back through it.
	 */
	MyHandler handler = new ActivityHandler(this, this);

	/**
	 * Raw zone response. onClick passes it to the other-person screen and parses it again to open
	 * a chat, so it must hold the JSON with a "status" field.
	 */
	String otherResult;
	private String username;
	private String nickName;
	private String portraitUrl;

	/**
	 * Handles the look-user-zone reply and acts only when status is "200". getJSONObject and
	 * getJSONArray throw if data or photo_list is missing, and that ends in the failure toast.
	 */
	final void parseUserZone(String response) {
		try {
			JSONObject jobj = new JSONObject(response);
			if ("200".equals(jobj.optString("status"))) {
				LogUtil.d(response);
				JSONObject data_ = jobj.getJSONObject("data");
				JSONArray photo_list = data_.getJSONArray("photo_list");
				userId = data_.optString("uid");
				username = data_.optString("username");
				nickName = data_.optString("nick_name");
				portraitUrl = data_.optString("portrait");
				String infoString = "";
				// The first line uses the remark when it is non-empty, otherwise the nickname. For
				// example, nick Tom, level 3, sex 男, age 暂无 and address 北京 give "Tom   LV3" then
				// "男      北京" after the 暂无 removal below.
				if (!"".equals(data_.optString("remark"))) {
					infoString = data_.optString("remark") + "   LV"
							+ data_.optString("level") + "\n"
							+ data_.optString("sex") + "   "
							+ data_.optString("age") + "   "
							+ data_.optString("address");

				} else {
					infoString = data_.optString("nick_name") + "   LV"
							+ data_.optString("level") + "\n"
							+ data_.optString("sex") + "   "
							+ data_.optString("age") + "   "
							+ data_.optString("address");

				}
				// Removes the server's 暂无 placeholder wherever it appears, leaving the spaces
				// around it in place.
				infoString = infoString.replace("暂无", "");
				infoText.setText(infoString);

				// An empty photo_list hides the strip entirely instead of showing an empty row.
				if (photo_list.length() > 0) {
					photoWallView.setVisibility(View.VISIBLE);
					for (int i = 0; i < photo_list.length(); i++) {
						JSONObject obj = photo_list.getJSONObject(i);
						PhotoWall pw = new PhotoWall();
						pw.setId(obj.optString("id"));
						pw.setImage_name(obj.optString("image_name"));
						pw.setImage_path(obj.optString("image_path"));
						pw.setImage_url(obj.optString("image_url"));
						pw.setMd5_hash(obj.optString("md5_hash"));
						pw.setThumb_image_url(obj.optString("thumb_image_url"));
						pw.setUser_id(obj.optString("user_id"));
						photoWalls.add(pw);

					}
					if (null != photoWallAdapter) {
						photoWallAdapter.notifyDataSetChanged();
					}

				} else {
					photoWallView.setVisibility(View.GONE);
				}

				String individual_signature = data_
						.optString("individual_signature");
				signatureText.setText(individual_signature);
				recentlyTopic = data_.optString("recently_topic");

				ImageLoaderHelper.getImageLoader(this)
						.displayImage(data_.optString("portrait"),
								portraitImage,
								ImageLoaderHelper.getOptions());
				// Each successful parse starts a new RefreshRunnable thread.
				startBackgroundTask();

			}
		} catch (JSONException e) {
			e.printStackTrace();
			MToast.show(this, "数据加载失败", 0);
		}

	}



	/**
	 * Given to the shared socket client in onResume, so socket replies arriving while this screen
	 * is in front are sent here.
	 */
	private ISocketResponse socketListener = new PersonalSpaceSocketResponse(this);
	/**
	 * 发送好友请求
	 * 
	 * @param to_username
	 *            字符串 对方的用户名
	 * @param to_nickname
	 *            字符串 对方的昵称
	 * @param to_portrait
	 *            字符串 对方的头像
	 * @param to_user_id
	 *            字符串 对方的用户ID
	 * @param friend_source
	 *            字符串 添加好友的方式
	 */
	private void sendFriendRequest(String to_username, String to_nickname, String to_portrait,
			String to_user_id, String friend_source) {
		// The sender's identity comes from PrefUtils.getValue, and the packet is built and sent
		// through the socket client held by MainActivity.instance. Unlike onResume, this path does
		// not check that instance for null.
		String user_id = PrefUtils.getValue(this, "uid");
		String username_ = PrefUtils.getValue(this, "mobile");
		String portrait_ = PrefUtils.getValue(this, "portrait");
		String nickname_ = PrefUtils.getValue(this, "nick_name");
		LogUtil.d("======other=====" + MainActivity.instance.socketClient.toString());
		Packet packet = new Packet();
					packet.pack(PacketBuilder.buildFriendTextPacket(this, user_id,
							username_, portrait_, nickname_, to_user_id,
							to_username, to_portrait, to_nickname,
							friend_source));
				MainActivity.instance.socketClient.send(packet);
				LogUtil.d(packet.toString() + "======other=====");
				
		// Shown right after send returns, without waiting for any socket reply.
		MToast.show(this, "添加好友已发送", 0);

	}

	/**
	 * Fetches the signed-in user's own photo list, keyed by the stored uid and token. It runs when
	 * no cached list exists and again when request code 1 returns.
	 */
	private void loadPhotoWall() {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.service.example/v1/user-photo/get-photo-list", params, new PhotoListResponseHandler(this));
	}

	private void loadUserZone() {
		MDialog progressDialog = GetWidget.createLoadingDialog(this,
				getString(R.string.loading_data));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		// Showing a dialog on a finishing activity is skipped, because its window may already be
		// gone.
		if (!isFinishing())
			progressDialog.show();
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		// Without this id the server cannot tell whose zone to return. The other-user branch of
		// initSpace is the only caller.
		params.put("look_user_id", getIntent().getStringExtra("look_user_id"));

		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.service.example/v1/user/look-user-zone", params,
				new ZoneResponseHandler(this, progressDialog));
	}

	private void bindClickListeners() {

		backButton.setOnClickListener(this);
		profileButton.setOnClickListener(this);
	}

	/**
	 * Asks the server only for the recently_topic field. onActivityResult runs it for request code
	 * 10.
	 */
	private void loadUserDetail() {
		MDialog progressDialog = GetWidget.createLoadingDialog(this,
				getString(R.string.loading_data));
		if (!isFinishing())
			progressDialog.show();
		RequestParams params = new RequestParams();
		List<String> fields = new ArrayList<String>();
		fields.add("recently_topic");
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		params.put("fields", fields);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.service.example/v1/user/get-detail", params,
				new DetailResponseHandler(this, progressDialog));
	}

	private void findViews() {
		headerTitle = (TextView) findViewById(R.id.header_title);
		photoWallContainer = (RelativeLayout) findViewById(R.id.photo_wall_container);
		photoWallView = (HorizontalListView) findViewById(R.id.photo_wall);
		profileButton = (TextView) findViewById(R.id.profile);
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		titleText = (TextView) findViewById(R.id.title_text);
		gameButton = (TextView) findViewById(R.id.game);
		visitorButton = (TextView) findViewById(R.id.visitor);
		signatureText = (TextView) findViewById(R.id.signature);
		sexAvatar = (ImageView) findViewById(R.id.sex_avatar);
		photoWallList = (MListView) findViewById(R.id.photo_grid_view);
		collectButton = (TextView) findViewById(R.id.collect);
		scrollView = (MyScrollView) findViewById(R.id.scroll_view);
		infoText = (TextView) findViewById(R.id.info);
		chatButton = (TextView) findViewById(R.id.chat);
		portraitImage = (ImageView) findViewById(R.id.portrait);
		statusText = (TextView) findViewById(R.id.status_text);
		backButton = (TextView) findViewById(R.id.back);

		// Starts the screen at the top, so the scroll listener begins in its untitled state.
		scrollView.smoothScrollTo(0, 0);

		String str = getIntent().getStringExtra("is_my_space");
		LogUtil.d("str===" + str);
		// The is_my_space extra must be present here, because equals is called on it directly.
		if (str.equals("1")) {
			chatButton.setVisibility(View.GONE);
			userId = PrefUtils.getString(this, "uid");
			LogUtil.d("==user_id=" + userId);
		} else {
			userId = getIntent().getStringExtra("look_user_id");
		}
		scrollView.setScrollViewListener(scrollListener);
		chatButton.setOnClickListener(this);

		gameButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		visitorButton.setOnClickListener(this);
		// Item taps on the grid list go to a separate listener class that receives this activity.
		photoWallList.setOnItemClickListener(new PhotoWallItemClickListener(this));
	}

	/**
	 * Every call starts a fresh thread. parseUserZone, refreshLocalInfo and onActivityResult can
	 * each start one.
	 */
	private void startBackgroundTask() {
		new Thread(new RefreshRunnable(this)).start();
	}

	// 判断是不是好友
	private void checkFriendStatus() throws JSONException {
		LogUtil.d("====1111" + userId);
		// Reads the cached friend list as JSON in the shape {data:{friend_list:[...]}}. A missing
		// or malformed cache throws JSONException to onCreate, and isFriend then stays false.
		String friend = CacheUtils.readCache(this, "friend");
		JSONObject j_data = new JSONObject(friend);
		LogUtil.d("==json" + friend);
		JSONObject j_list_data = j_data.getJSONObject("data");

		JSONArray friend_list = j_list_data.getJSONArray("friend_list");
		LogUtil.d("remark==" + friend_list.toString());
		List<Child> frList = new ArrayList<Child>();

		for (int i = 0; i < friend_list.length(); i++) {
			JSONObject obj = friend_list.getJSONObject(i);
			Child chd = new Child();
			chd.setLevel(obj.optString("level"));
			chd.setNick_name(obj.optString("nick_name"));
			chd.setUsername(StringUtils.formatUsername(obj.optString("username")));
			chd.setSex(obj.optString("sex"));
			chd.setPortrait(obj.optString("portrait"));
			chd.setUid(obj.optString("uid"));
			chd.setRemark_name(obj.optString("remark"));
			LogUtil.d("remark" + chd.getRemark_name());
			frList.add(chd);
		}
		if (frList.size() > 0) {

			for (int i = 0; i < frList.size(); i++) {
				Child chd = frList.get(i);
				LogUtil.d("===uid好友" + userId);
				LogUtil.d("===uid好友==" + chd.getUid());
				// Only the uid decides friendship. A match switches the chat button to "发消息" and
				// makes onClick open a chat instead of sending a friend request.
				if (userId.equals(chd.getUid())) {
					isFriend = true;
					chatButton.setText("发消息");
					LogUtil.d("====" + userId);
				}

			}
		}

	}

	// 刷新个人本地信息
	final void refreshLocalInfo() {
		LogUtil.i("刷新");
		// Builds the same two-line summary format as parseUserZone, but from the stored
		// preferences, and always starts from the nickname.
		String infoString = (PrefUtils.getString(activity, "nick_name") + "   LV"
				+ PrefUtils.getString(this, "level")
				+ "\n" + PrefUtils.getString(this, "sex") + "   "
				+ PrefUtils.getString(this, "age") + "   " + PrefUtils.getString(this, "address")).replace("暂无", "");
		infoText.setText(infoString);

		ImageLoaderHelper.getImageLoader(this).displayImage(
				PrefUtils.getString(this, "portrait"), portraitImage,
				ImageLoaderHelper.getOptions());
		startBackgroundTask();

	}

	private void loadSingleGameData() {
		MDialog processDialog = GetWidget.createLoadingDialog(this,
				getString(R.string.loading_data));
		if (!isFinishing())
			processDialog.show();
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		// look_user_id is left out only when the extra equals the empty string.
		if (!"".equals(getIntent().getStringExtra("look_user_id"))) {
			params.put("look_user_id", getIntent().getStringExtra("look_user_id"));
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.service.example/v1/game/get-single-game-data", params,
				new SingleGameResponseHandler(this, processDialog));
	}

	private void loadCollectList() {
		MDialog progressDialog = GetWidget.createLoadingDialog(this,
				getString(R.string.loading_data));
		if (!isFinishing())
			progressDialog.show();
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.service.example/v1/collect/get-list", params,
				new CollectListResponseHandler(this, progressDialog));
	}

	private void loadVisitors() {
		MDialog mProgressDialog = GetWidget.createLoadingDialog(this,
				getString(R.string.loading_data));
		if (!isFinishing())
			mProgressDialog.show();
		AsyncHttpClient client = new AsyncHttpClient();
		Intent intent = getIntent();

		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));

		String look_user_id = intent.getStringExtra("look_user_id");
		if (!"".equals(getIntent().getStringExtra("look_user_id"))) {
			params.put("look_user_id", look_user_id);
		}

		client.post("https://api.service.example/v1/visitor/get-user-lately-visitor", params,
				new VisitorResponseHandler(this, mProgressDialog));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 10 and 1 reload the topic and the photo wall. Code 0, which onClick uses
		// for the profile screens, falls to the default and refreshes the visible data.
		switch (requestCode) {
		case 10:
			loadUserDetail();
			break;
		case 1:
			loadPhotoWall();
			
			break;

		default:
			// Own space re-reads the preferences, which the profile editor may have changed.
			// Another user's space only restarts the background refresh.
			if (isMySpace) {
				refreshLocalInfo();
			} else {
				startBackgroundTask();
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.stay_in_place, R.anim.slide_exit);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.portrait:
			if (isMySpace) {
				startActivityForResult(new Intent(
						"com.galvotia.bolonggame.ACTION_PERSONFILE"), 0);
				overridePendingTransition(R.anim.slide_enter, R.anim.stay);
			} else {
				Intent intent = new Intent("com.galvotia.bolonggame.ACTION_OTHERPERSON");
				// The other-person screen receives the raw zone JSON so it can show the details
				// without fetching them again.
				intent.putExtra("other_result", otherResult);
				intent.putExtra("look_user_id",
						getIntent().getStringExtra("look_user_id"));
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.slide_enter, R.anim.stay);
			}

			break;
		case R.id.person_file_btn:
			startActivityForResult(new Intent(
					"com.galvotia.bolonggame.ACTION_PERSONFILE"), 0);
			overridePendingTransition(R.anim.slide_enter, R.anim.stay);
			break;
		case R.id.profile:
			if (isMySpace) {
				startActivityForResult(new Intent(
						"com.galvotia.bolonggame.ACTION_PERSONFILE"), 0);
				overridePendingTransition(R.anim.slide_enter, R.anim.stay);
			} else {
				Intent intent2 = new Intent("com.galvotia.bolonggame.ACTION_OTHERPERSON");
				intent2.putExtra("other_result", otherResult);
				intent2.putExtra("look_user_id",
						getIntent().getStringExtra("look_user_id"));
				startActivityForResult(intent2, 0);
				overridePendingTransition(R.anim.slide_enter, R.anim.stay);
			}
			break;
		case R.id.back:
			this.finish();
			overridePendingTransition(R.anim.stay_in_place, R.anim.slide_exit);
			break;
		case R.id.chat:
			LogUtil.d("===other==" + otherResult);
			// For friends, the chat screen receives the zone JSON with action space_msg, but only
			// when its status is "200". A parse failure is silently ignored.
			if (isFriend) {
				try {
					JSONObject jobj = new JSONObject(otherResult);
					if ("200".equals(jobj.optString("status"))) {

						Intent intent = new Intent(PersonalSpaceActivity.this,
								ChatActivity2.class);
						intent.putExtra("data", otherResult);
						intent.setAction("space_msg");
						startActivity(intent);
					}
				} catch (JSONException e) {
				}
			} else {
				// The recipient fields come from parseUserZone, so they stay null until a zone
				// reply has been parsed. Friend source "1" marks a request made from the personal
				// space.
				sendFriendRequest(username, nickName, portraitUrl, userId,
						"1");
			}
			break;
		case R.id.game:
			loadSingleGameData();
			break;
		case R.id.collect:
			// The collect list is only loaded on the user's own space, where the button is also
			// the only one made visible.
			if (isMySpace) {
				loadCollectList();
			}
			break;
		case R.id.visitor:
			loadVisitors();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters. findViews sets userId and the view fields, initSpace needs the views,
		// and checkFriendStatus compares against userId. activity is set first because initSpace
		// and refreshLocalInfo read it.
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_personal_space);
		findViews();
		bindClickListeners();
		initSpace();
		try {
			checkFriendStatus();
			LogUtil.d("测试===" + userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("个人空间页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("个人空间页面");
		MobclickAgent.onResume(this);
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			// Takes over the single socket listener each time this screen returns to the front, so
			// replies are not sent to the previously visible screen.
			MainActivity.instance.socketClient.changeListener(socketListener);
		}

	}
}
