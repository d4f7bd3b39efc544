/*
 * Shows a web page named by the launching intent's "link" extra, with a title and share text taken
 * from the "title" and "content" extras, and lets the user share a screenshot of the screen.
 * onCreate inflates and keeps the root view, reads the extras, configures the WebView and gives
 * the back and share buttons listener objects built around this activity. showSharePopup captures
 * the root view to an image file and fills a ShareModel with the link, image path, text and title.
 * It then shows the share popup at the bottom of the screen. handleMessage takes share callbacks,
 * shows a toast when what is 1 and dismisses the popup for any message.
 */
package com.galvotia.bolonggame.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.ShareModel;
import com.galvotia.bolonggame.utils.ActivityUtils;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.ViewCaptureUtils;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.widget.SharePopupWindow;

import java.io.File;

public class ActivityPageContentActivity extends BaseActivity implements Handler.Callback{
	
	private WebView webView;
	private ImageView backButton;
	private ImageView shareButton;
	private TextView titleText;
	private String link;
	/** 用来保存要分享得活动得截屏 */
	private File imageFile;

	/** 分享弹出框 */
	private SharePopupWindow sharePopup;
	private Context context;
	private View rootView;
	private String content;
	/**
	 * 弹出分享Layout
	 */
	final void showSharePopup() {
		ActivityUtils.addActivity(this);
		// A null capture ends the method before any popup is built, so sharePopup keeps whatever
		// it held before.
		imageFile = ViewCaptureUtils.captureView(this, this, rootView);
		if (imageFile == null) {
			return;
		}
		sharePopup = new SharePopupWindow(this, true);
		sharePopup.setPlatformActionListener(new ShareActionListener(this));
		ShareModel model = new ShareModel();
		model.setComment("");
		model.setSite(link);
		model.setImagePath(imageFile.getPath());
		model.setImageUrl(link);
		// Requires the "content" extra; if the intent lacks it, content is null and this call
		// throws NullPointerException.
		model.setText(content.toString());
		model.setTitle("星河乐园" + titleText.getText().toString());
		model.setUrl(link);// 链接
		model.setTitleUrl(link);
		sharePopup.initShareParams(model);
		sharePopup.showShareWindow();
		// The popup is anchored to the R.id.main view at the bottom centre, with no offset.
		sharePopup.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}


	
	/**
	 * 处理分享回调的消息机制
	 */
	@Override
	public boolean handleMessage(Message msg) {
		int what = msg.what;
		LogUtil.debug(String.valueOf(msg.obj));
		// Only what == 1 counts as a failure; every message, including failures, closes the popup
		// below.
		if (what == 1) {
			MToast.show(this, "分享失败", 1000);
		}
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
		// Returning false lets the Handler go on to its own handleMessage after this callback.
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater mInflater = getLayoutInflater();
		// The root is kept in a field because showSharePopup captures this same view for the share
		// image.
		rootView = mInflater.inflate(R.layout.activity_page_content_view, null);
		setContentView(rootView);
		// ShareSDK is initialised here, before the share button can build a popup.
		ShareSDK.initSDK(this);
		context=this;
		webView=(WebView) findViewById(R.id.activity_page_content_webview);
		backButton=(ImageView) findViewById(R.id.activity_page_content_back);
		shareButton=(ImageView) findViewById(R.id.activity_page_content_share);
		titleText=(TextView) findViewById(R.id.activity_page_content_title);
		titleText.setText(getIntent().getStringExtra("title"));
		content=getIntent().getStringExtra("content");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		// Single-column layout plus the wide viewport and overview mode on the next line make the
		// page fit the screen width.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);   
		webSettings.setLoadWithOverviewMode(true);
		link=getIntent().getStringExtra("link");
		// The same link is reused as the share URL, site and image URL in showSharePopup.
		webView.loadUrl(link);
		backButton.setOnClickListener(new BackClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
	}
}
