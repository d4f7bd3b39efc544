/*
 * Screen for adding friends, with entries to search for users and to match the phone's contacts.
 * onCreate builds the loading dialog and at once starts DirectoryLoader on a background thread.
 * matchDirectory posts the user id, token and directory array to the match endpoint, and
 * AddFriendResponseHandler takes the reply. A 103 result from a child screen is passed up and
 * closes this screen; back press sets result 404. On resume, the main socket client's listener is
 * switched to this screen's listener.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.ActivityUtils;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.BoLongTitleBarView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;

/**
 * 添加好友界面
 */

public class AddFriendActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout searchLayout;
	private LinearLayout matchLayout;
	/**
	 * Sent as the "directory" parameter by matchDirectory; no code in this class assigns it.
	 */
	JSONArray directory;
	// 主标题栏
	private BoLongTitleBarView titleBar;
	private final int tabFirst = 0;
	private final int tabSecond = 1;
    private final int tabThird=2;
    private final int tabFourth=3;
	/**
	 * Created in onCreate; loadDirectory checks it for null but matchDirectory does not, so
	 * matchDirectory needs onCreate to have run.
	 */
	MDialog loadingDialog;
	/**
	 * Handed to the shared socket client in onResume so socket events reach this screen while it
	 * is in front.
	 */
	private ISocketResponse socketListener = new FriendSocketResponse(this);
	MyHandler handler=new AddFriendHandler(this, this);;
	/**
	 * 获取页面布局
	 */
	private void initViews() {
		titleBar = (BoLongTitleBarView) findViewById(R.id.add_friend_title_bar);
		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		matchLayout = (LinearLayout) findViewById(R.id.match_layout);
	}

	/**
	 * 为组件设置监听
	 */
	private void initListeners() {
		// 标题栏设置
		titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,
				View.GONE, View.GONE, View.GONE);
		titleBar.setTitleCenter(getString(R.string.add_friend));
		titleBar.setLeftTextBtnOnclickListener(this);
		matchLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);

	}

	/**
	 * 加载通讯录
	 */
	private void loadDirectory() {
		// isFinishing guards against showing a dialog on an activity that is being closed.
		if(!isFinishing()&&loadingDialog!=null){
			loadingDialog.show();
		}
		// The directory load runs off the main thread so the dialog stays responsive.
		new Thread(new DirectoryLoader(this)).start();
	}

	/**
	 * 匹配通讯录
	 */
	public void matchDirectory(){
		if(!isFinishing()){
			loadingDialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(AddFriendActivity.this, "uid"));
		params.put("auth_key",PrefUtils.getString(AddFriendActivity.this,"token"));
		// The JSONArray is added as a plain object value, so its string form goes into the
		// request.
		params.put("directory", directory);
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post("https://api.game.example/v1/user/match-directory", params,	new AddFriendResponseHandler(this));
	}
	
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
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives 404.
		setResult(404);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// The intent is used only by the search case.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.bolong_title_left_text_btn:
			finish();
			break;
		case R.id.match_layout:
			loadDirectory();
			break;
		case R.id.search_layout:
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friend);
		initViews();
		initListeners();
		// The dialog has to exist before loadDirectory on the last line of onCreate tries to show
		// it.
		loadingDialog=GetWidget.createLoadingDialog(this, getString(R.string.loading));
		ActivityUtils.initActivity(this);
		loadDirectory();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a showing dialog from outliving the activity's window.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("添加好友页面");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("添加好友页面");
		MobclickAgent.onResume(this);
		// Requires MainActivity.instance to be set; only its socketClient is checked for null.
		if (MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
