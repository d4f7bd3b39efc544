/*
 * Shows one match's results as a ranked player list read from the "data" intent extra, and can
 * capture the whole screen to an image file for sharing. onCreate inflates the layout into
 * rootView, fills the title and list, then builds the share popup; that popup's buttons, the
 * preview dialog and the share windows all use small listener classes that get this activity.
 * Screenshots come from the same rootView on every share path. The system back key is swallowed,
 * so the screen closes only through its own controls.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.RoomRankAdapter;
import com.galvotia.bolonggame.model.ShareModel;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.AppConstants;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.ViewCaptureUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.widget.SharePopupWindow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结束页
 * 
 */
public class GameOverActivity extends BaseActivity implements Handler.Callback {

	/**
	 * Time in milliseconds of the last slide-out animation that actually ran; -1 until the first
	 * one, and read by startAnimationThrottled to drop taps under 300 ms apart.
	 */
	private long clickTime = -1;
	/** 根布局 */
	View rootView;
	/** 弹出分享窗 */
	PopupWindow popupWindow;
	/** 分享对话框 */
	private SharePopupWindow shard;
	/** 屏幕截图文件 */
	private File shareFile;
	/**
	 * The panel inside the share popup that the slide-out animation runs on; it is null until
	 * showPopupMenu has run, so startAnimationThrottled must come after onCreate.
	 */
	LinearLayout animatedLayout;

	/**
	 * Built once with the activity and handed to the shared socket client on each resume, so
	 * socket events reach this screen while it is in front.
	 */
	private ISocketResponse socketListener = new GameOverSocketListener(
			GameOverActivity.this);

	private void initViews() {
		HubaItemTitleBarView titleBarView = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		ListView myList = (ListView) findViewById(R.id.list_comet_main);
		TextView close = (TextView) findViewById(R.id.close);
		TextView title = (TextView) findViewById(R.id.msg_tvtitle);
		TextView textView = (TextView) findViewById(R.id.save);

		title.setText(getIntent().getStringExtra("titleText"));

		close.setOnClickListener(new CloseClickListener(this));
		textView.setOnClickListener(new SaveImageClickListener(this));

		titleBarView.setCommonTitle(View.GONE, View.VISIBLE, View.GONE);

		titleBarView.setTitle("本场战绩");
		// The "data" extra must hold JSON with game_record.user_list as an array; if it is
		// malformed or lacks those keys, the exception is caught and the list gets no adapter, so
		// the screen shows no players.
		try {
			JSONObject recordList = new JSONObject(getIntent().getStringExtra(
					"data"));
			LogUtil.log(getIntent().getStringExtra("data"));
			JSONArray array = recordList.getJSONObject("game_record")
					.getJSONArray("user_list");
			RoomRankAdapter adapter = new RoomRankAdapter(this, array);
			myList.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Does not call super, so the hardware back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	/** 创建分享弹出窗口 */
	private void showPopupMenu() {
		LayoutInflater flater = getLayoutInflater();
		View view = flater.inflate(R.layout.game_over_popu_share, null);
		// The window is only built and kept in popupWindow here; nothing in this method shows it.
		popupWindow = new PopupWindow(this);

		animatedLayout = (LinearLayout) view.findViewById(R.id.layout1);
		popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// An empty drawable background, together with focusable and outside-touchable, lets a
		// touch outside the window dismiss it.
		BitmapDrawable drawable = new BitmapDrawable();
		// 设置弹出窗体背景
		popupWindow.setBackgroundDrawable(drawable);
		// 设置弹出窗体可点击
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 绑定布局文件
		popupWindow.setContentView(view);
		// One animation instance is shared by the listeners on the background layer and on the
		// cancel button.
		final Animation animation1 = AnimationUtils.loadAnimation(this,
				R.anim.base_slide_bottom_out);
		animation1.setAnimationListener(new DismissAnimationListener(this));

		RelativeLayout layouta = (RelativeLayout) view.findViewById(R.id.layout);
		TextView gameCircle = (TextView) view.findViewById(R.id.game_circle);
		TextView others = (TextView) view.findViewById(R.id.game_shard_others);
		TextView cancel = (TextView) view.findViewById(R.id.game_shard_cancel);

		gameCircle.setText("分享到游戏圈");
		others.setText("分享到其他");

		layouta.setOnClickListener(new AnimateClickListener(this, animation1));
		gameCircle.setOnClickListener(new DismissAndResetListener(this));
		others.setOnClickListener(new ExitClickListener(this));
		cancel.setOnClickListener(new AnimateTapListener(this, animation1));
	}

	/**
	 * 弹出保存图片对话框
	 */
	final void showSaveDialog() {
		// The dialog is created before the capture; if the capture returns null, the method
		// returns and the dialog is never shown.
		Dialog dialog = GetWidget.share(GameOverActivity.this);
		File shareFile = ViewCaptureUtils.captureView(GameOverActivity.this,
				GameOverActivity.this, rootView);
		if (shareFile == null) {
			return;
		}
		// The local shareFile shadows the field, so this path leaves the field unchanged; the same
		// file goes to the preview, to the image tap listener and to the confirm listener.
		Bitmap bmp = BitmapFactory.decodeFile(shareFile.getPath());
		ImageView iv = (ImageView) dialog.findViewById(R.id.iv_share_picture);
		Button submit = (Button) dialog.findViewById(R.id.btn_share_btn);
		EditText contentNews = (EditText) dialog
				.findViewById(R.id.et_share_content);
		iv.setImageBitmap(bmp);
		iv.setOnClickListener(new OpenImageClickListener(this, shareFile));
		submit.setOnClickListener(new GameOverShareConfirmListener(this, shareFile,
				contentNews, dialog));
		dialog.show();
	}

	/** 截屏并直接分享 */
	final void shareScreenshot() {
		// Unlike showSaveDialog, the capture is kept in the shareFile field so it outlives this
		// call.
		shareFile = ViewCaptureUtils.captureView(GameOverActivity.this,
				GameOverActivity.this, rootView);
		if (shareFile != null) {// 截屏成功
			shard = new SharePopupWindow(GameOverActivity.this,
					GameOverActivity.this, "", shareFile);

			shard.setPlatformActionListener(new GameOverShareListener(this));
			// Only the image path and the msgshare text carry content; each other share field is
			// set to an empty string.
			ShareModel msg = new ShareModel();
			msg.setComment("");
			msg.setSite("");
			msg.setImagePath(shareFile.getPath());
			msg.setImageUrl("");
			msg.setText(getString(R.string.msgshare));
			msg.setTitle("");
			msg.setUrl("");
			msg.setTitleUrl("");
			shard.initShareParams(msg);
			shard.showShareWindow();

			// The window is anchored to the game_over_root view at bottom-center with zero offset.
			shard.showAtLocation((View) this.findViewById(R.id.game_over_root), Gravity.BOTTOM
					| Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Posts a multipart form with the user id and token from preferences, the text, and the image
	 * as image[0]; the location fields are sent empty.
	 */
	final void publishTopic(final String content, final File shareFile) {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.get(this, "uid"));
		try {
			// The MIME type is chosen by name suffix: a name ending in "jpg" is sent as JPEG, and
			// anything else, such as "shot.png", is sent as PNG.
			if (shareFile.getName().endsWith("jpg")) {
				params.put("image[0]", shareFile, AppConstants.JPEG_MIME_TYPE);
			} else {
				params.put("image[0]", shareFile, AppConstants.PNG_MIME_TYPE);

			}
		} catch (Exception e) {
		}
		params.put("content", content);

		params.put("auth_key", PrefUtils.get(this, "token"));
		params.put("lat", "");
		params.put("lng", "");
		params.put("publish_address", "");
		// The request runs asynchronously, and GameOverShareResponseHandler handles its outcome,
		// not this method.
		AsyncHttpClient client = new AsyncHttpClient();

		client.post("https://api.gameapp.example/v1/topic/publish", params,
				new GameOverShareResponseHandler(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated into a kept view instead of being set by id, so the same object
		// can later be captured for screenshots.
		rootView = getLayoutInflater().inflate(R.layout.game_over, null);
		setContentView(rootView);
		initViews();
		showPopupMenu();
	}

	/**
	 * Runs the slide-out at most once per 300 ms. The first call (clickTime -1) always runs. With
	 * calls at t=1000 and t=1200, the second returns early because 200 < 300 and does not update
	 * clickTime; a call at t=1400 runs, because 400 ≥ 300.
	 */
	void startAnimationThrottled(Animation animation1) {
		if (clickTime == -1) {
			animatedLayout.startAnimation(animation1);
		} else if (System.currentTimeMillis() - clickTime < 300) {
			return;
		} else {
			animatedLayout.startAnimation(animation1);
		}
		clickTime = System.currentTimeMillis();
	}

	/**
	 * A fresh capture overwrites shareFile and decides whether anything is shown; the window is
	 * built with tmpFile, while the share parameters use the fresh capture's path.
	 */
	void shareImage(File tmpFile) {
		shareFile = ViewCaptureUtils.captureView(GameOverActivity.this,
				GameOverActivity.this, rootView);
		if (shareFile != null) {// 截屏成功
			shard = new SharePopupWindow(GameOverActivity.this,
					GameOverActivity.this, "", tmpFile);

			shard.setPlatformActionListener(new ShareActionListener(this));

			ShareModel msg = new ShareModel();
			msg.setComment("");
			msg.setSite("");
			msg.setImagePath(shareFile.getPath());
			msg.setImageUrl("");
			msg.setText(getString(R.string.msgshare));
			msg.setTitle("");
			msg.setUrl("");
			msg.setTitleUrl("");
			shard.initShareParams(msg);
			shard.showShareWindow();
			shard.showAtLocation((View) this.findViewById(R.id.game_over_root),
					Gravity.BOTTOM | Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * When what is 1, a share-failed toast shows for 1000 ms; other values only log obj. In every
	 * case any share window is dismissed, and false is returned, so the message still reaches the
	 * Handler's own handling.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		int what = msg.what;
		LogUtil.log("" + msg.obj);
		switch (what) {
		case 1:
			MToast.show(GameOverActivity.this, "分享失败", 1000);
			break;
		default:
			break;
		}
		if (shard != null) {
			shard.dismiss();
		}
		return false;
	}

	/**
	 * Re-points the app-wide socket client at this screen's listener each time the screen comes to
	 * front; if the main activity or its client is null, nothing is registered.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
