/*
 * Friend search screen: searchFriends posts the stored uid, token and typed keyword, and
 * FriendListResponseHandler3 receives the reply. onCreate also starts FriendListLoader on a
 * background thread. The package-visible fields (list view, lists, adapter, empty view, handler)
 * are shared with the helper classes, each of which is built with this activity. lookUpUser
 * requests one user's zone. While resumed, MainActivity's socket client is given this screen's
 * SearchSocketResponse.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.FriendAdapter2;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Friend;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.BoLongTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText keywordInput;
	private ImageView clearButton;
	private BoLongTitleBarView titleBar;
	ListView friendListView;
	List<Friend> friendList;
	FriendAdapter2 adapter;
	TextView emptyView;
	List<Friend> searchResults;
	// 输入框的按键监听器
	private View.OnKeyListener keyListener = new SearchKeyListener(this);
	/**
	 * Handed to MainActivity's socket client in onResume, so socket callbacks go here only once
	 * this screen has resumed.
	 */
	private ISocketResponse socketResponse = new SearchSocketResponse(this);
	MyHandler handler = new SearchHandler(this, this);

	@Override
	public void onBackPressed() {
		// The result is set before the default back handling finishes the activity. The title
		// bar's back button calls finish() directly, so that path leaves the result unset.
		setResult(404);
		super.onBackPressed();
	}

	// 点击监听
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bolong_title_left_text_btn:
			finish();
			break;
		case R.id.clear_keyword_btn:
			keywordInput.setText("");
			break;
		}

	}

	private void loadFriendList() {
		// The thread is not kept or stopped, so FriendListLoader can keep running after the
		// activity closes.
		new Thread(new FriendListLoader(SearchActivity.this)).start();

	}

	// 查看某个用户的空间
	void lookUpUser(String friend_id) {
		RequestParams params = new RequestParams();
		// The uid and token are read from preferences on each call, so they reflect the current
		// login.
		params.put("user_id", PrefUtils.getString(SearchActivity.this, "uid"));
		params.put("auth_key", PrefUtils.getString(SearchActivity.this, "token"));
		params.put("look_user_id", friend_id);
		LogUtil.debug(String.valueOf(params));
		AsyncHttpClient httpClient2 = new AsyncHttpClient();
		// The post returns at once, and PersonalSpaceResponseHandler gets the response later,
		// along with the same friend_id.
		httpClient2.post("https://api.playzone.example/v1/user/look-user-zone", params,
				new PersonalSpaceResponseHandler(SearchActivity.this, friend_id));
	}

	// 初始化标题栏
	private void initTitleBar() {
		titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE,
				View.GONE, View.GONE, View.GONE);
		titleBar.setTitleCenter(getString(R.string.search_friend));
		titleBar.setLeftTextBtnOnclickListener(this);
		// The clear button's listener is set here rather than in initViews, so clearing the
		// keyword only works once initTitleBar has run.
		clearButton.setOnClickListener(this);
	}

	/**
	 * 进行好友搜索
	 */
	final void searchFriends() {
		RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(this, "uid"));
		params.put("auth_key", PrefUtils.getString(this, "token"));
		// The keyword is sent exactly as typed, with no trimming, and an empty field is still
		// posted.
		params.put("keyword", keywordInput.getText().toString());
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post("https://api.playzone.example/v1/user/find-friend-list", params,
				new FriendListResponseHandler3(SearchActivity.this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// initViews must run first, because initTitleBar uses titleBar and clearButton, which it
		// assigns.
		initViews();
		loadFriendList();
		initTitleBar();
	}

	private void initViews() {
		// 输入框的清除按钮
		clearButton = (ImageView) findViewById(R.id.clear_keyword_btn);
		emptyView = (TextView) findViewById(R.id.empty_result);
		// 输入框
		keywordInput = (EditText) findViewById(R.id.keyword_input);
		titleBar = (BoLongTitleBarView) findViewById(R.id.common_title_ly);
		friendListView = (ListView) findViewById(R.id.search_result);
		friendListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		friendListView.setOnItemClickListener(new SearchResultClickListener(this));
		// 给输入框设置按键监听
		keywordInput.setOnKeyListener(keyListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("搜素页面");
		MobclickAgent.onResume(this);
		// MainActivity.instance is static and may be null if the main screen does not exist, so
		// both references are checked before the listener is swapped.
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient
					.changeListener(socketResponse);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("搜素页面");
		MobclickAgent.onPause(this);
	}
}
