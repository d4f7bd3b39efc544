/*
 * Shows a static about screen with a title bar whose left button closes it and a text view holding
 * the app's version name. While the screen is in the foreground it registers its own listener with
 * the shared socket client and reports page timing to analytics.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.CacheSizeUtil;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.umeng.analytics.MobclickAgent;

public class AboutHubaActivity extends BaseActivity implements View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	private TextView versionText;
	/**
	 * Created with the activity and handed to the shared socket client on every resume, so socket
	 * replies reach this screen while it is shown.
	 */
	private ISocketResponse socketListener=new AboutHubaSocketResponse(AboutHubaActivity.this);
	
	private void bindListeners() {
		titleBar.setLeftBtnOnclickListener(this);
	}

	private void setupTitleBar() {
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle("关于星光游戏");
		titleBar.setLeftBtnText("返回");
		versionText.setText(CacheSizeUtil.getVersionName(this));		
	}

	private void findViews() {
		titleBar = (HubaItemTitleBarView) findViewById(R.id.huba_title_bar);
		versionText = (TextView) findViewById(R.id.about_huba_version);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Back and the title bar button both close with the same reverse slide, which has to be
		// set right after finish to take effect.
		overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_next_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_btn:
			finish();
			overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_next_out);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_huba);
		// findViews must run first, because setupTitleBar and bindListeners use the fields it
		// assigns.
		findViews();
		setupTitleBar();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("关于星光页面");
		MobclickAgent.onPause(AboutHubaActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("关于星光页面");
		MobclickAgent.onResume(AboutHubaActivity.this);
		// Both checks are needed because the main activity and its client come from a static field
		// that may be unset. When either is null, the client's listener is simply left unchanged.
		if(MainActivity.instance!=null&&MainActivity.instance.socketClient!=null){
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

}
