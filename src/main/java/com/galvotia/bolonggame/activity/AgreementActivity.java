/*
 * Shows the agreement page bundled in the app's assets inside an X5WebView. onCreate sets the
 * layout, and initViews sets up the title bar and the container, then posts message 1 to
 * AgreementHandler after 10 ms. initWebView creates the web view, adds it to fill the container
 * and loads the asset through WebViewLoader. It then turns on zoom controls and sets
 * AgreementWebViewClient. Back press finishes with a slide-out animation, and a 103 result from a
 * child screen is passed up.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.WebViewLoader;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.x5.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户公约
 * 
 */
public class AgreementActivity extends BaseActivity {
	private LinearLayout container;
	X5WebView webView;
	private final int zero = 0;
	int count = zero;
	boolean accepted = false;
	/**
	 * Receives message 1, which initViews posts after a 10 ms delay.
	 */
	Handler handler = new AgreementHandler(this);
	private long startTime = -1;

	/** 导航 */
	private void initViews() {
		HubaItemTitleBarView titleView = (HubaItemTitleBarView) this.findViewById(R.id.layout_commons_title);
		titleView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		// The back button gets its own listener object built around this activity.
		titleView.setLeftBtnOnclickListener(new AgreementBackClickListener(this));

		container = (LinearLayout) this.findViewById(R.id.layout_webview_container);
		titleView.setTitle("软件许可协议");
		// The delayed message is sent after the container is looked up, so a later initWebView
		// call can add to it.
		handler.sendEmptyMessageDelayed(1, 10);
	}

	/** 加载webView */
	final void initWebView() {
		// The web view is built in code and added to the container rather than declared in the
		// layout.
		webView = new X5WebView(AgreementActivity.this);
		Log.w("grass", "Current SDK_INT:" + Build.VERSION.SDK_INT);

		// Both -1 values are MATCH_PARENT, so the web view fills the container.
		container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
		WebViewLoader.load(this, webView, "file:///android_asset/user_agreement.html", false);
		WebSettings ws = webView.getSettings();
		ws.setBuiltInZoomControls(true);
		ws.setSupportZoom(true);
		// Shows the on-screen zoom buttons in addition to pinch zoom.
		ws.setDisplayZoomControls(true);
		webView.setWebViewClient(new AgreementWebViewClient(this));
	}

	/**
	 * Handed to the shared socket client in onResume.
	 */
	private ISocketResponse socketListener =new AgreementSocketResponse(this);
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 103 from a child screen is passed to this screen's caller, and this screen closes
		// too.
		if (resultCode == 103) {
			setResult(103);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// finish is called directly instead of super.onBackPressed, so no result code is set on
		// back.
		finish();
		overridePendingTransition(R.anim.right_to_left_enter, R.anim.push_down_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("注册协议页面"); 
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("注册协议页面"); 
		MobclickAgent.onResume(this);
		// Both MainActivity.instance and its socket client are checked before the listener is
		// switched.
		if(MainActivity.instance!=null&&MainActivity.instance.socketClient!=null){
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
