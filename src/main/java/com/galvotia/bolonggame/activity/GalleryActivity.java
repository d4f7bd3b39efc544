/*
 * Shows the bitmaps queued in FileBitmapLoader.loadQueue as swipeable, zoomable pages, and sends
 * the user back to the screen that opened the gallery. onCreate wires the three buttons and reads
 * the numeric "position" extra. It then builds one PhotoView per queued bitmap, in queue order,
 * and gives them to the pager adapter; the "ID" extra picks the first page shown. In
 * onBackPressed, "position" decides where the user returns: the album, the all-photos list, or a
 * chat, profile or publish screen. onResume points the shared socket client at this screen's
 * listener.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.ActivityStack;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ResourceUtil;
import com.galvotia.bolonggame.zoom.PhotoView;
import com.galvotia.bolonggame.zoom.ViewPagerFixed;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * image gallery page
 * 
 */
public class GalleryActivity extends BaseActivity {
	/**
	 * context
	 */
	private Context hostContext;
	/**
	 * Raw "js" extra, read at the end of onCreate and passed on to ShowAllPhotoActivity or
	 * ScaleImgActivity when going back.
	 */
	private String jsonExtra;

	/**
	 * back button
	 */

	private TextView backButton;

	/* send button */
	TextView sendButton;
	/**
	 * delete the button
	 */

	private TextView deleteButton;

	/**
	 * picture
	 */
	ViewPagerFixed viewPager;
	/**
	 * Receives pageViews in onCreate, after every queued bitmap has been wrapped.
	 */
	GalleryPagerAdapter pagerAdapter;
	int currentIndex = 0;
	/**
	 * Page views in the same order as loadQueue, so page i shows loadQueue.get(i); it is still
	 * null when the queue is empty.
	 */
	ArrayList<View> pageViews = null;

	public List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();
	public List<String> selectedPaths = new ArrayList<String>();
	public List<String> imagePaths = new ArrayList<String>();

	/**
	 * Which screen opened the gallery: 1 returns to AlbumActivity, 2 to ShowAllPhotoActivity, and
	 * 3 runs the selection cleanup and routing in onBackPressed.
	 */
	private int position;
	/**
	 * The launching intent, reused with its extras to start the screen being returned to.
	 */
	Intent intent;

	/**
	 * socket response receiver
	 */
	private ISocketResponse socketResponse = new GallerySocketListener(this);

	/**
	 * add pages to the list of view
	 */
	private void addPageView(Bitmap action) {
		// Created lazily, so repeated calls append to one list.
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		PhotoView cameraPictureView = new PhotoView(this);
		
		cameraPictureView.setBackgroundColor(Color.BLACK);
		cameraPictureView.setImageBitmap(action);
		// Fills the pager page in both directions, so the black background frames the image.
		cameraPictureView.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		pageViews.add(cameraPictureView);
	}

	/**
	 * update the send button
	 * 
	 */
	public void updateSendButton() {
		// Enabled only while at least one bitmap is queued; with 3 queued, the label is the
		// "finish" string followed by "(3/9)", and the denominator is always the literal 9.
		if (FileBitmapLoader.loadQueue.size() > 0) {
			sendButton.setText(ResourceUtil.getString("finish") + "(" + FileBitmapLoader.loadQueue.size() + "/" + 9 + ")");
			sendButton.setPressed(true);
			sendButton.setClickable(true);
			sendButton.setTextColor(Color.parseColor("#585858"));
			

		} else {
			// With an empty queue the label text is left as it was; only the pressed state,
			// clickability and the lighter colour change.
			sendButton.setPressed(false);
			sendButton.setClickable(false);
			sendButton.setTextColor(Color.parseColor("#E1E0DE"));
			
		}
	}

	@Override
	public void onBackPressed() {
		// For positions other than 3, the default back handling runs first, and positions 1 and 2
		// then also relaunch their source screen; position 3 does its own finishing below.
		if (position != 3) {
			super.onBackPressed();
		}
		if (position == 1) {
			finish();
			intent.setClass(GalleryActivity.this, AlbumActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.plugin_camera_push_left_in, R.anim.plugin_camera_push_left_out);
		} else if (position == 2) {
			finish();
			intent.setClass(GalleryActivity.this, ShowAllPhotoActivity.class);
			intent.putExtra("js", jsonExtra);
			startActivity(intent);
			overridePendingTransition(R.anim.plugin_camera_push_left_in, R.anim.plugin_camera_push_left_out);
		} else if (position == 3) {			
			// Removes the album's current picks from the shared load queue before clearing the
			// picks, so neither list keeps them.
			for (AlbumImage s : AlbumActivity.selectedImages) {
				FileBitmapLoader.loadQueue.remove(s);
			}
			AlbumActivity.selectedImages.clear();
			boolean isChat = false;
			boolean isPerson = false;
			// Scans the activity stack for a chat or network-game screen, or for
			// PersonFileActivity; both flags can end up true, and the chat case wins because it is
			// tested first.
			for (Activity activity : ActivityStack2.getActivities()) {
				if ("ChatActivity2".equals(getActivityName(activity)) || "WorldMsgActivity".equals(getActivityName(activity))
						|| "RoomChatActivity".equals(getActivityName(activity)) || "TetrisNetActivity".equals(getActivityName(activity))
						|| "FiveChessNetActivity".equals(getActivityName(activity)) || "FlyBirdNetActivity".equals(getActivityName(activity))
						|| "TwozerofoureightNetActivity".equals(getActivityName(activity))
						|| "PuzzleImgNetActivity".equals(getActivityName(activity)) || "SaoLeiNetActivity".equals(getActivityName(activity))
						|| "NetPKGameActivity".equals(getActivityName(activity)) || "RoomActivity".equals(getActivityName(activity))
						|| "PhotoWallActivity".equals(getActivityName(activity))) {
					isChat = true;
				}
				else if ("PersonFileActivity".equals(getActivityName(activity))) {
					isPerson = true;
				}
			}
			if (isChat) {
				intent.setClass(GalleryActivity.this, ChatActivity2.class);
				// Returns the intent as result code 1003 to the caller instead of starting a new
				// screen.
				setResult(1003, intent);
				finish();
			}
			else if (isPerson) {	//个人档案打开
				// A fresh intent, so only the "js" extra reaches ScaleImgActivity, not the extras
				// this screen was launched with.
				intent = new Intent();
				intent.setClass(GalleryActivity.this, ScaleImgActivity.class);
				intent.putExtra("js", jsonExtra);
				startActivity(intent);
				finish();
			}
			else {
				finish();
				intent.setClass(GalleryActivity.this, PublishTopicActivity.class);				
				startActivity(intent);
				overridePendingTransition(R.anim.plugin_camera_push_left_in, R.anim.plugin_camera_push_left_out);
			}			
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayout("plugin_camera_gallery"));
		if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT) {
		}
		
		ActivityStack.activities.add(this);

		hostContext = this;

		backButton = (TextView) findViewById(ResourceUtil.getId("gallery_back"));
		sendButton = (TextView) findViewById(ResourceUtil.getId("send_button"));
		deleteButton = (TextView) findViewById(ResourceUtil.getId("gallery_del"));

		backButton.setOnClickListener(new GalleryBackListener(this));

		sendButton.setOnClickListener(new GalleryChatListener(this));

		deleteButton.setOnClickListener(new GalleryDeleteListener(this));

		intent = this.getIntent();
		intent.getExtras();
		// The launching intent must carry "position" as a decimal string; Integer.parseInt throws
		// NumberFormatException on a missing or non-numeric value.
		position = Integer.parseInt(intent.getStringExtra("position"));
		// count
		updateSendButton();

		// add viewPager plug-ins
		viewPager = (ViewPagerFixed) findViewById(ResourceUtil.getId("gallery01"));
		// pageChangeListener is declared further down but set by a field initializer, which runs
		// before onCreate, so it is already non-null here.
		viewPager.setOnPageChangeListener(pageChangeListener);

		// create all of the List of View
		for (int i = 0; i < FileBitmapLoader.loadQueue.size(); i++)
			addPageView(FileBitmapLoader.loadQueue.get(i).getBitmap());
		// When loadQueue is empty no page is added and the adapter receives null.
		pagerAdapter = new GalleryPagerAdapter(GalleryActivity.this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageMargin(getResources().getDimensionPixelOffset(ResourceUtil.getDimen("ui_10_dip")));

		// Starting page index, 0 when the "ID" extra is absent.
		int id = getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(id);
		
		jsonExtra = getIntent().getStringExtra("js");
	}

	/**
	 * viewPager event monitor
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageChangeListener(this);
	
	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same page name as onPageStart in onResume, so Umeng pairs the start and end of
		// this page.
		MobclickAgent.onPageEnd("预览页面"); // 统计页面
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("预览页面"); // 统计页面
		MobclickAgent.onResume(this);
		// Re-routes the shared socket client's responses to this screen's listener each time it
		// comes to the front; skipped when MainActivity or its client is not alive.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketResponse);
		}
	}
}
