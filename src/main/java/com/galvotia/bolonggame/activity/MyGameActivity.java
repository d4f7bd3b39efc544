/*
 * Shows a paged grid of a user's game history, either the viewer's own or another user's, chosen
 * by the "isMy" and "look_user_id" extras. loadGames posts the current offset with a page size of
 * 10 and hands the reply to MyGameHttpHandler along with a loading dialog. Pulling the footer
 * advances the offset by 10. Pulling the header resets it to "0" and empties gameRecords before
 * reloading.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.GridView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.HistoryGameAdapter2;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.MyPlayGame;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.PullToRefreshView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏界面
 */
public class MyGameActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {
	private HubaItemTitleBarView titleBar;

	PullToRefreshView refreshView;
	GridView gameGrid;
	HistoryGameAdapter2 gameAdapter;
	/**
	 * Package-visible record list; onHeaderRefresh clears it before the first page is requested
	 * again.
	 */
	List<MyPlayGame.DataEntity.HistoryRecordListEntity> gameRecords = new ArrayList<>();
	MyHandler handler = new MyGameMessageHandler(this, this);
	private String lookUserId;
	private String isMyFlag;
	/**
	 * Page offset kept as a decimal string, because it is sent as-is as the "start" parameter.
	 */
	private String offset = "0";

	private void initViews() {
		isMyFlag = getIntent().getStringExtra("isMy");
		lookUserId = getIntent().getStringExtra("look_user_id");
		titleBar = (HubaItemTitleBarView) findViewById(R.id.mygame_tittle);
		// The "isMy" extra must be present; if it is missing, equals is called on null and throws
		// NullPointerException. Any value other than "yes" shows the other-user title.
		if (isMyFlag.equals("yes")) {
			titleBar.setTitle("我的游戏");
		} else {
			titleBar.setTitle("Ta的游戏");
		}
		titleBar.setRightBtnText("");
		titleBar.setLeftBtnOnclickListener(new MyGameBackClickListener(this));
		refreshView = (PullToRefreshView) findViewById(R.id.my_pull_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		gameGrid = (GridView) findViewById(R.id.my_pull_refresh_grid);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygame_activity);
		initViews();
		loadFirstPage();

	}

	private void loadGames(String offset) {
		RequestParams params = new RequestParams();
		// Without a stored uid, nothing is sent and no dialog appears.
		if (!PrefUtils.getString(this, "uid").equals("")) {
			final Dialog dialog = GetWidget.createLoadingDialog(this, "刷新中...");
			if (!isFinishing()) {
				dialog.show();
			}
			params.put("user_id", PrefUtils.getString(this, "uid"));
			params.put("auth_key", PrefUtils.getString(this, "token"));
			params.put("look_user_id", lookUserId);
			params.put("start", offset);
			params.put("length", "10");
			LogUtil.log(String.valueOf(params));
			AsyncHttpClient client = new AsyncHttpClient();
			client.post("https://api.games.example/v1/game/get-single-game-data", params,
					new MyGameHttpHandler(this, dialog));
		}
	}

	private void loadFirstPage() {
		loadGames(offset);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Step matches the page length of 10, e.g. "10" becomes "20"; the offset advances before
		// the request, even if loadGames then sends nothing.
		int i = Integer.valueOf(offset).intValue() + 10;
		offset = "" + i;
		loadGames(offset);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets to the first page and drops old records so the reloaded page does not stack on
		// top of them.
		offset = "0";
		gameRecords.clear();
		loadGames(offset);
	}
}
