/*
 * Shows the mission screen with main and daily mission lists. onCreate sets the layout, finds the
 * views, wires the title bar and starts a background thread running MissionLoadRunnable; the
 * lists, adapters and mission data are package-private fields so that runnable and
 * MissionMessageHandler, both built with this activity, can fill them. The screen finishes with
 * result 0 on back or the title-bar button, and passes result 103 from a child screen up to its
 * own caller.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.MissionListAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Mission;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 任务界面
 */
public class MissionActivity extends BaseActivity implements View.OnClickListener {

	private HubaItemTitleBarView titleBar;
	/**
	 * 主线任务列表
	 */
	ListView mainList;
	/**
	 * 日常任务列表
	 */
	ListView dailyList;
	/**
	 * 主线任务适配器
	 */
	MissionListAdapter mainAdapter;
	/**
	 * 日常任务适配器
	 */
	MissionListAdapter dailyAdapter;
	/**
	 * 主线任务列表
	 */
	List<Mission> missions;
	/**
	 * 日常任务列表
	 */
	List<Mission> dailyMissions;

	/**
	 * Socket监听
	 */
	private ISocketResponse socketListener = new MissionSocketListener(this);

	private void loadMissions() {
		titleBar.setTitle(getString(R.string.Mission_title));
		// Loading runs off the main thread, so onCreate returns before any mission data is
		// present.
		new Thread(new MissionLoadRunnable(this)).start();
	}

	private void findViews() {
		// Both lists are cast to MListView, so the layout must use that widget for these ids.
		mainList = (MListView) findViewById(R.id.mission_fm_titlebar_mainmission_list);
		dailyList = (MListView) findViewById(R.id.mission_fm_titlebar_dailymission_list);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.mission_fm_titlebar);

	}

	private void setupTitleBar() {
		titleBar.setLeftBtnOnclickListener(this);
		// The zeros equal View.VISIBLE, so only the third element is hidden.
		titleBar.setCommonTitle(0, 0, View.GONE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child returning 103 makes this screen set 103 too and finish, so the code travels up
		// the chain of callers.
		if (resultCode == 103) {
			setResult(103);
			finish();
		}
	}

	

	@Override
	public void onBackPressed() {
		// Result 0 is set before finishing so the caller sees a plain back.
		setResult(0);
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_btn:
			setResult(0);
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set to this before loadMissions starts the background thread.
		activity = this;
		setContentView(R.layout.mission);
		findViews();

		setupTitleBar();

		loadMissions();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("任务页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("任务页面");
		MobclickAgent.onResume(this);
		// Socket callbacks are redirected here only if MainActivity and its client exist.
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

	/** 当前Activity */
	MissionActivity activity;
	/** 任务信息 */
	MyHandler missionHandler = new MissionMessageHandler(this, this);

	

}
