/*
 * Album folder picker: a grid of image folders built from the "js" extra, plus the step that
 * decides where to go once selection ends. Each instance adds itself to ActivityStack so the whole
 * picker chain can be closed together. routeAfterSelection scans ActivityStack2 for a known
 * caller: a chat screen or a profile, game or publish screen leads to closing the chain, and
 * otherwise the publish-topic screen opens. The grid adapter is created on the first resume or new
 * intent and only refreshed after that.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.AlbumFolderAdapter;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.ActivityStack;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.ResourceUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 图片文件选择页
 * 
 * 
 */
public class ImageFileActivity extends BaseActivity {

	private TextView cancel;
	private GridView gridView;
	private AlbumFolderAdapter adapter;
	/**
	 * The raw "js" extra, read once in onCreate and passed to each new adapter.
	 */
	private String jsData;
	private ISocketResponse socketListener=new ImageFileSocketListener(this);

	/**
	 * 图片选择处理
	 */
	final void routeAfterSelection(){
		// The flags are set over the whole stack first; chat is tested before publish, so it wins
		// even when both kinds of screen are present.
		Intent intent = new Intent();
		boolean chat = false;
		boolean publish = false;
		// 如果该页面可回退到聊天页面
		for (Activity activity : ActivityStack2.getActivityList()) {
			if ("ChatActivity2".equals(getActivityName(activity))
					|| "RoomChatActivity".equals(getActivityName(activity))
					|| "WorldMsgActivity".equals(getActivityName(activity))) {
				chat = true;
			} else if ("PersonFileActivity".equals(getActivityName(activity))
					|| "TetrisNetActivity".equals(getActivityName(activity))
					|| "FiveChessNetActivity".equals(getActivityName(activity))
					|| "FlyBirdNetActivity".equals(getActivityName(activity))
					|| "TwozerofoureightNetActivity".equals(getActivityName(activity))
					|| "PuzzleImgNetActivity".equals(getActivityName(activity))
					|| "SaoLeiNetActivity".equals(getActivityName(activity))
					|| "PhotoWallActivity".equals(getActivityName(activity))
					|| "EditPersonalDataActivity".equals(getActivityName(activity))
					|| "RegisterFinish".equals(getActivityName(activity))) {
				publish = true;
			}
		}
		// 如果该页面可回退到聊天页面，则点击选择图片按钮后跳转回去
		if (chat) {
				// Only in the chat case is the bitmap load queue also cleared before the chain
				// closes.
				FileBitmapLoader.loadQueue.clear();
				finishAllActivities();// 销毁选图过程中全部Activity,包括本页面
				overridePendingTransition(R.anim.photo_activity_fade_in, R.anim.photo_activity_fade_out);
		} else if (publish) {
			finishAllActivities();// 销毁选图过程中全部Activity,包括本页面
			overridePendingTransition(R.anim.photo_activity_fade_in, R.anim.photo_activity_fade_out);
		} else {
			// With no known caller, the picker opens the publish-topic screen with an empty intent
			// and closes only itself.
			intent.setClass(ImageFileActivity.this, PublishTopicActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.photo_activity_fade_in, R.anim.photo_activity_fade_out);
			finish();
		}
	}

	/**
	 * Calls finish on every non-null entry in ActivityStack, this screen included; entries are not
	 * removed here.
	 */
	private void finishAllActivities() {
		for (int i = 0; i < ActivityStack.activities.size(); i++) {
			if (ActivityStack.activities.get(i) != null) {
				ActivityStack.activities.get(i).finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.log("回调1003");
		switch (requestCode) {
		// Request 1003 returns result 1003 with the chat action intent and closes this screen, so
		// the result travels on to whoever started it.
		case 1003:
			LogUtil.log("回调10032");
			setResult(1003, new Intent("com.galvotia.bolonggame.ACTION_CHAT"));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super runs first, so this screen is already finishing when the routing below starts or
		// closes other screens.
		super.onBackPressed();
		// Every selected image is dropped from the load queue, and the shared selection is
		// emptied, so backing out discards the picks.
		for (AlbumImage albumImage : AlbumActivity.selectedImages) {
			FileBitmapLoader.loadQueue.remove(albumImage);
		}
		AlbumActivity.selectedImages.clear();

		routeAfterSelection();// 图片选择处理

		overridePendingTransition(R.anim.photo_activity_fade_in, R.anim.photo_activity_fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId("plugin_camera_image_file"));
		if (Build.VERSION.SDK_INT >= 19) {
		}
		// Registered so finishAllActivities can close it along with the rest of the picker chain.
		ActivityStack.activities.add(ImageFileActivity.this);

		jsData = getIntent().getStringExtra("js");

		// 取消选择
		cancel = (TextView) findViewById(ResourceUtil.getId("cancel"));
		cancel.setOnClickListener(new ClearSelectionClickListener(this));

		gridView = (GridView) findViewById(ResourceUtil.getId("fileGridView"));

		((TextView) findViewById(ResourceUtil.getId("headerTitle"))).setText(ResourceUtil.getString("photo"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Shares the create-or-refresh step with onResume, so a re-delivered intent also ends with
		// a filled grid.
		if (adapter == null) {
			adapter = new AlbumFolderAdapter(ImageFileActivity.this, jsData);
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("相册页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("相册页面"); // 统计页面
		MobclickAgent.onResume(this);
		// Points the shared socket client at this screen's listener whenever it comes to front;
		// nothing happens if either object is null.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
		if (adapter == null) {
			adapter = new AlbumFolderAdapter(ImageFileActivity.this, jsData);
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

}
