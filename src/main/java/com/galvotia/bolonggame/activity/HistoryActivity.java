/*
 * Lists the player's PK match history from JSON passed in the "history" extra. onCreate binds the
 * views, hooks up the title-bar back button, and then initData parses each record into room_list
 * as its JSON string, which feeds an expandable list with every group opened. An empty result
 * shows the hint and stops the bounce scrolling. Resume and pause report this page to the
 * analytics agent, and resume also redirects the shared socket client to this screen.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.RoomGroupAdapter;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.widget.BounceScrollView;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏历史记录
 * 
 */
public class HistoryActivity extends BaseActivity implements View.OnClickListener {

	/** 历史记录展示列表 */
	private MExpandableListView mlistview;
	/** 数据为空时显示 */
	private TextView TxtHint;
	/** 标题栏 */
	private HubaItemTitleBarView item_head;
	/** 历史记录数据list */
	private List<String> room_list;
	/** 历史记录适配器 */
	private RoomGroupAdapter adapter;
	/**滑动视图*/
	private BounceScrollView bounceScrollView;
	
	private ISocketResponse socketListener=new HistorySocketListener(this);

	/** 初始化数据 */
	private void initData() {
		mlistview.setGroupIndicator(null);
		item_head.setTitle("PK历史");
		item_head.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		loadHistory(getIntent().getStringExtra("history"));
	}

	/**
	 * 加载PK历史记录
	 */
	private void loadHistory(String data) {

		try {
			// room_list is reused and cleared on each load rather than replaced.
			if (room_list == null) {
				room_list = new ArrayList<String>();
			}
			room_list.clear();
			JSONObject object = new JSONObject(data);

			// Records are read only when status is the string "200"; any other status leaves the
			// list empty. A JSON error clears it too, so a partly parsed list is not shown.
			if ("200".equals(object.optString("status"))) {
				object = object.getJSONObject("data");

				JSONArray models = object.getJSONArray("game_record_list");
				for (int i = 0; i < models.length(); i++) {
					JSONObject model = models.getJSONObject(i);
					room_list.add(model.toString());
				}
			}
		} catch (JSONException e) {
			room_list.clear();
		}
			// The adapter is created on the first load and only notified afterwards.
			if (null == adapter) {
				adapter = new RoomGroupAdapter(this, room_list);
				mlistview.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			// With no records, the scroll height is set to 0 and the hint is shown; otherwise the
			// height is capped at 700. This branch does not hide the hint again.
			if (room_list.size() < 1) {
				bounceScrollView.setMaxScrollHeight(0);
				TxtHint.setVisibility(View.VISIBLE);
			} else {
				bounceScrollView.setMaxScrollHeight(700);
			}
		// The count is read once, then each group is expanded, so every record shows its children
		// without a tap.
		for (int i = 0, count = mlistview.getCount(); i < count; i++) {
			mlistview.expandGroup(i);
		}
	}

	private void setListeners() {
		item_head.setLeftBtnOnclickListener(this);
	}

	private void findViews() {
		mlistview = (MExpandableListView) findViewById(R.id.list_comet_main);
		TxtHint = (TextView) findViewById(R.id.tip);
		item_head = (HubaItemTitleBarView) findViewById(R.id.title_bar);
		bounceScrollView = (BounceScrollView) findViewById(R.id.bounceScrollView);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 103 from a child screen is passed up and this screen closes, so a chain of
		// screens unwinds in one step.
		if (resultCode == 103) {
			setResult(103);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Adds the slide-back transition after the default back handling finishes the activity.
		overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title-bar back button closes the page with the same transition as the system back
		// key.
		case R.id.title_bar_left_btn:
			this.finish();
			overridePendingTransition(R.anim.slide_in_from_left,
					R.anim.slide_out_to_right);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filghtpk_activity_history);
		findViews();
		setListeners();
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume for the page time to
		// pair up.
		MobclickAgent.onPageEnd("pk历史页面"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("pk历史页面"); // 统计页面
		MobclickAgent.onResume(this);
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}
}
