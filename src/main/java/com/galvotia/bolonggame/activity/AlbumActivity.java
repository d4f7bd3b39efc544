/*
 * Shows every image from every album bucket in one grid and lets the user pick up to 9 of them for
 * whichever screen opened the picker. Selection lives in the static FileBitmapLoader.loadQueue,
 * and the grid adapter receives that same list, so the grid and this screen's button labels read
 * one shared set. onCreate registers a broadcast receiver and reads the "js" extra. It then calls
 * initData to load buckets and build views, initListeners to hook up selection and the finish
 * button, and updateButtonState; that order is required because each step uses views the previous
 * one created. finishSelection picks the next screen by scanning the open activities in
 * ActivityStack2.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.PhotoGridAdapter;
import com.galvotia.bolonggame.model.ImageBucket;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.ActivityStack;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ImageHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*
 * 
 * ***************************************
 * ********* 所有相册的界面 ****************
 * ***************************************
 */
public class AlbumActivity extends BaseActivity {
	/**
	 * Built in initData over dataList with FileBitmapLoader.loadQueue as its selection list; its
	 * bitmapCache is finished in onDestroy.
	 */
	PhotoGridAdapter imageAdapter;
	TextView okButton;
	// 返回
	private TextView backButton;
	// 取消
	private TextView cancelButton;
	// 预览相册
	private TextView previewButton;
	private GridView imageGrid;
	private TextView emptyText;
	private ImageHelper imageHelper;
	/**
	 * Static, so it outlives this activity and is replaced on each initData call.
	 */
	public static List<ImageBucket> imageBuckets;
	ArrayList<AlbumImage> dataList;
	public Bitmap placeholderBitmap;// 没有图片背景
	public static ArrayList<AlbumImage> selectedImages = new ArrayList<AlbumImage>();
	// 广播接受者，接收 data.broadcast.action 广播
	BroadcastReceiver dataReceiver = new AlbumDataReceiver(this);
	String jsData;
	boolean fromPersonal = false;
	private boolean fromRegister;
	/**
	 * Installed on MainActivity's socket client in onResume, so socket responses reach this screen
	 * while it is visible.
	 */
	private ISocketResponse socketListener = new AlbumSocketListener(this);

	/**
	 * 从已选图片中移除该图片，并更新完成按钮的计数
	 */
	private boolean unselectImage(AlbumImage image) {
		// Returns true only when the image was queued; the label then shows the new count, e.g.
		// removing one of 3 selected images gives finish "(2/9)".
		boolean isContains = false;
		if (FileBitmapLoader.loadQueue.contains(image)) {
			FileBitmapLoader.loadQueue.remove(image);
			okButton.setText(ResourceUtil.getString("finish") + "("
					+ FileBitmapLoader.loadQueue.size() + "/9)");
			isContains = true;
		}
		return isContains;
	}

	/**
	 * 移除选中图片的方法
	 */
	final boolean removeSelectedImage(AlbumImage image) {
		// Unlike unselectImage, this resets the label to the plain default string instead of
		// showing a count.
		boolean isContains = false;
		if (FileBitmapLoader.loadQueue.contains(image)) {
			FileBitmapLoader.loadQueue.remove(image);
			okButton.setText(getString(R.string.album_ok_default));
			isContains = true;
		}
		return isContains;
	}

	/**
	 * 点击OK按钮的方法，根据来源页面跳转并finish当前Activity
	 */
	final void finishSelection() {
		// Every open activity is checked by its simple class name. Any chat, game, room or photo
		// wall match sets fromPacketPublish, which wins over a personal-data match in the branch
		// below.
		List<Activity> activities = ActivityStack2.getActivities();
		boolean fromPacketPublish = false;
		for (Activity a : activities) {
			LogUtil.log("==activity==" + getActivityName(a));
			if ("ChatActivity2".equals(getActivityName(a))
					|| "WorldMsgActivity".equals(getActivityName(a))
					|| "RoomChatActivity".equals(getActivityName(a))
					|| "TetrisNetActivity".equals(getActivityName(a))
					|| "FiveChessNetActivity".equals(getActivityName(a))
					|| "FlyBirdNetActivity".equals(getActivityName(a))
					|| "TwozerofoureightNetActivity"
							.equals(getActivityName(a))
					|| "PuzzleImgNetActivity".equals(getActivityName(a))
					|| "SaoLeiNetActivity".equals(getActivityName(a))
					|| "NetPKGameActivity".equals(getActivityName(a))
					|| "RoomActivity".equals(getActivityName(a))
					|| "PhotoWallActivity".equals(getActivityName(a))) {
				// fromPersonal and fromRegister are fields that this method never sets back to
				// false, so a value set on an earlier call carries over.
				fromPacketPublish = true;
			} else if ("PersonFileActivity".equals(getActivityName(a))
					|| "EditPersonalDataActivity".equals(getActivityName(a))
					|| "RegisterFinish".equals(getActivityName(a))) {
				// 从个人资料过来
				fromPersonal = true;
				// EditPersonalDataActivity means editing, while PersonFileActivity or
				// RegisterFinish mean registration; when several are open, the last one in the
				// list decides.
				if ("EditPersonalDataActivity".equals(getActivityName(a))) {
					fromRegister = false;
				} else {
					fromRegister = true;
				}
			}
		}
		if (fromPacketPublish) {
			// Returns to the opener with result 1003 instead of starting a new screen.
			setResult(1003);
			finish();
			return;
		} else if (fromPersonal) {
			Intent intent = new Intent();
			intent.setClass(this, ScaleImgActivity.class);
			// Passes on the "js" extra received in onCreate.
			intent.putExtra("js", jsData);
			if (fromRegister) {
				intent.putExtra("data", "Register");
			} else {
				intent.putExtra("data", "Personal");
			}
			startActivity(intent);
			finish();
		} else {
			// 直接跳转到发表话题
			Intent intent = new Intent();
			intent.setClass(this, PublishTopicActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			finish();
		}
	}

	/**
	 * 初始化数据以及简单的事件绑定
	 */
	private void initData() {
		imageHelper = ImageHelper.getInstance();// 获取相册帮助类实例
		imageHelper.init(getApplicationContext());
		imageBuckets = new ArrayList<ImageBucket>();
		LogUtil.log("相册1-------contentList.size() = " + imageBuckets.size());
		// This replaces the empty list created two lines above, so the first log line always
		// prints 0.
		imageBuckets = imageHelper.loadImageBuckets(true);
		LogUtil.log("相册2-------contentList.size() = " + imageBuckets.size());
		// 获取图片列表
		dataList = new ArrayList<AlbumImage>();
		LogUtil.log("所有相片1-------dataList.size() = " + dataList.size());
		// Flattens all buckets into one list, keeping bucket order.
		for (int i = 0; i < imageBuckets.size(); i++) {
			dataList.addAll(imageBuckets.get(i).imageList);
		}
		LogUtil.log("所有相片2-------dataList.size() = " + dataList.size());
		// 返回
		this.backButton = (TextView) findViewById(ResourceUtil.getId("back"));
		// 取消
		this.cancelButton = (TextView) findViewById(ResourceUtil
				.getId("cancel"));
		cancelButton.setOnClickListener(new PublishTopicClickListener(this));
		// 返回所有相册列表
		backButton.setOnClickListener(new OpenImageFileClickListener(this));
		// 预览按钮
		previewButton = (TextView) findViewById(ResourceUtil
				.getId("preview"));
		previewButton.setOnClickListener(new OpenGalleryClickListener(this));
		// 将遍历得到的数据绑定到PhotoGridAdapter加载图片
		this.imageGrid = (GridView) findViewById(ResourceUtil
				.getId("myGrid"));
		// 设置GridView显示内容，初始化Adapter
		imageAdapter = new PhotoGridAdapter(this, dataList,
				FileBitmapLoader.loadQueue);
		// Because the adapter shares loadQueue, ticks in the grid change the same list that the
		// button labels count.
		imageGrid.setAdapter(imageAdapter);
		// 设置没有内容显示的TextView
		this.emptyText = (TextView) findViewById(ResourceUtil.getId("myText"));
		// The grid shows emptyText when dataList is empty, for example when no buckets are found.
		imageGrid.setEmptyView(emptyText);
		// 完成按钮
		okButton = (TextView) findViewById(ResourceUtil.getId("ok_button"));
		okButton.setText(ResourceUtil.getString("finish") + "("
				+ FileBitmapLoader.loadQueue.size() + "/9)");
	}

	/**
	 * 初始化View的事件监听
	 */
	private void initListeners() {
		// 相册选中回调
		this.imageAdapter.setSelectListener(new AlbumSelectListener(this));
		// 完成选取
		this.okButton.setOnClickListener(new ClearSelectClickListener(this));
	}

	/**
	 * With at least one image queued, preview and finish become clickable and dark; with none,
	 * both are unclickable and pale. The label always shows the count, e.g. "(4/9)". It runs in
	 * onCreate and onRestart, so changes made on other screens show up on return.
	 */
	public void updateButtonState() {
		if (FileBitmapLoader.loadQueue.size() > 0) {
			okButton.setText(ResourceUtil.getString("finish") + "("
					+ FileBitmapLoader.loadQueue.size() + "/9)");
			previewButton.setPressed(true);
			okButton.setPressed(true);
			previewButton.setClickable(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.parseColor("#585858"));
			previewButton.setTextColor(Color.parseColor("#585858"));
		} else {
			okButton.setText(ResourceUtil.getString("finish") + "("
					+ FileBitmapLoader.loadQueue.size() + "/9)");
			previewButton.setPressed(false);
			previewButton.setClickable(false);
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor("#E1E0DE"));
			previewButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}

	/**
	 * Uses the same enable rules as updateButtonState but sets the default label without a count.
	 */
	public void resetButtonState() {
		if (FileBitmapLoader.loadQueue.size() == 0) {
			this.okButton.setText(getString(R.string.album_ok_default));
			previewButton.setPressed(false);
			previewButton.setClickable(false);
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor("#E1E0DE"));
			previewButton.setTextColor(Color.parseColor("#E1E0DE"));
		} else {
			this.okButton.setText(getString(R.string.album_ok_default));
			previewButton.setPressed(true);
			okButton.setPressed(true);
			previewButton.setClickable(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.parseColor("#585858"));
			previewButton.setTextColor(Color.parseColor("#585858"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.log("回调1003");
		// Only the request code matters here, so even if ImageFileActivity comes back cancelled,
		// this screen still closes and passes 1003 up.
		switch (requestCode) {
		case 1003:
			LogUtil.log("回调10032");
			setResult(1003);
			finish();
			break;
		case 1004:
			LogUtil.log("回调10033");
			setResult(1004);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish this screen; it opens ImageFileActivity with request 1003, and
		// onActivityResult closes this screen when that one returns.
		Intent i = new Intent();
		i.setClass(AlbumActivity.this, ImageFileActivity.class);
		i.putExtra("js", jsData);
		startActivityForResult(i, 1003);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_select_imageview);
		// Also recorded in ActivityStack; BaseActivity.onCreate has already added it to
		// ActivityStack2.
		ActivityStack.activities.add(AlbumActivity.this);
		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("data.broadcast.action");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(dataReceiver, filter);
		// 初始化没有图片时的背景图
		placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				ResourceUtil.getDrawableId("plugin_camera_no_pictures"));

		// Read before initData so finishSelection and onBackPressed can forward it.
		jsData = getIntent().getStringExtra("js");

		// initData must come first: it creates imageAdapter, okButton and previewButton, which
		// initListeners and updateButtonState dereference.
		initData();
		// 绑定事件监听
		initListeners();
		updateButtonState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// imageAdapter is non-null here because onCreate always creates it.
		imageAdapter.bitmapCache.finish();// 结束图片缓存的任务
		unregisterReceiver(dataReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// BaseActivity.onPause has already reported the page under its class name; this reports a
		// second, fixed page name.
		MobclickAgent.onPageEnd("全部相片页面");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		// Refreshes the buttons before the activity is shown again, since another screen may have
		// changed loadQueue.
		updateButtonState();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("全部相片页面");
		MobclickAgent.onResume(this);// 统计时长
		// Both checks guard the static MainActivity reference, which may not exist yet.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
