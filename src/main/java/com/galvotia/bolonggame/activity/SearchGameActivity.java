/*
 * Game search screen that shows saved search history, stored under the preference key
 * searchgamelist, until a search starts. Starting a search empties games, hides the history
 * section and shows the result list. It then posts the keyword behind a loading dialog that the
 * user cannot cancel. The package-visible fields, such as games, gameAdapter, history, lastKeyword
 * and handler, are shared with the helper classes that receive this activity. Taps on history rows
 * go to SearchGameItemClickListener.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.GameListAdapter;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SearchGameActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backButton;
	EditText searchInput;
	private ImageView clearInputButton;
	private LinearLayout historyLayout;
	private TextView clearHistoryButton;
	private TextView searchButton;
	private ListView historyList;
	ListView resultList;
	GameListAdapter gameAdapter;
	List<MyGameName> games;
	List<String> history;
	/**
	 * Only created when the stored history is non-empty at creation; otherwise it stays null.
	 */
	private ArrayAdapter<String> historyAdapter;
	String lastKeyword;
	Handler handler = new SearchGameHandler(this);

	// 点击事件
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_search_activity:
			finish();
			break;
		case R.id.clear_input_button:
			searchInput.setText("");
			break;
		case R.id.start_search_btn:
			// Emptying the list first means the new request starts from no results rather than the
			// previous search's.
			games.clear();
			searchGames();
			// The views switch right away, before any response arrives, so the result list is
			// visible while the dialog is loading.
			historyLayout.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
			break;
		case R.id.clear_searchhistory_btn:
			// 清空查询历史
			PrefUtils.remove(this, "searchgamelist");
			history.clear();
			historyAdapter.notifyDataSetChanged();
			historyLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchgame);
		initViews();
		bindClickListeners();
		// Attached after initViews, because historyList is only assigned there.
		historyList.setOnItemClickListener(new SearchGameItemClickListener(this));
	}

	// 初始化控件与控件属性
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_search_activity);
		searchInput = (EditText) findViewById(R.id.search_input);
		clearInputButton = (ImageView) findViewById(R.id.clear_input_button);
		searchButton = (TextView) findViewById(R.id.start_search_btn);
		// 搜索的结果列表
		resultList = (ListView) findViewById(R.id.game_search_list);
		historyLayout = (LinearLayout) findViewById(R.id.search_history_layout);
		clearHistoryButton = (TextView) findViewById(R.id.clear_searchhistory_btn);
		historyList = (ListView) findViewById(R.id.search_history_list);
		// games must exist before GameListAdapter is constructed with it.
		games = new ArrayList<MyGameName>();
		// 搜索结果列表设置
		gameAdapter = new GameListAdapter(this, games, "go");
		// 搜索历史
		history = new ArrayList<String>();
		// The list loaded from preferences replaces the fresh list made just above.
		history = PrefUtils.getStringList(this, "searchgamelist");
		// With no saved history, the whole history section is hidden and no adapter is set on
		// historyList.
		if (history.size() == 0) {
			historyLayout.setVisibility(View.GONE);
		} else {
			// 搜索历史列表设置
			historyAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, history);
			historyList.setAdapter(historyAdapter);
			historyAdapter.notifyDataSetChanged();
		}
	}

	// 给部分控件添加点击监听
	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		clearInputButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);
	}

	// 在线搜索游戏
	private void searchGames() {
		MDialog dialog = GetWidget.createLoadingDialog(this, getString(R.string.sreach_game_hint));
		// With both cancel paths off, the dialog cannot be closed by the user; it is passed to
		// SearchGameResponseHandler.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		
		RequestParams params = new RequestParams();
		// The source is fixed to android, and the keyword is sent as typed with no trimming.
		params.put("request_source", "android");
		params.put("keyword", searchInput.getText().toString());
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post("https://api.playzone.example/v1/game/search", params,
				new SearchGameResponseHandler(this, dialog));
	}
}
