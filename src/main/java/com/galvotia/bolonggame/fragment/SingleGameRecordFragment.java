/*
 * Lists the single-game records of the user given as lookUserId, with pull-down refresh and
 * pull-up loading. loadRecords posts the request. SingleGameResponseHandler times it into minDelay
 * and sends a status-200 reply through handler to updateRecords. updateRecords fills records, then
 * posts LoadEndCheckTask after minDelay. Replies that are not forwarded stop the indicators
 * through StopLoadingTask. Requests should start only after onCreateView, because replies use
 * handler and listView.
 */
package com.galvotia.bolonggame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.GameHistoryAdapter2;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.SingleGameData;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SingleGameRecordFragment extends Fragment implements XListView.IXListViewListener
{
	XListView listView;
	private List<SingleGameData.DataBean.HistoryRecordListBean> records;
	private GameHistoryAdapter2 adapter;
	private Gson gson;
	/**
	 * Last parsed reply; LoadEndCheckTask reads its record count.
	 */
	SingleGameData gameData;
	/**
	 * Set by SingleGameResponseHandler before updateRecords runs, and never below 500 ms.
	 */
	long minDelay;
	/**
	 * Written by the response handler before message 1, and read by SingleGameMessageHandler.
	 */
	String requestType;

	/**
	 * Rows requested: 10 on a first load, plus 10 per pullup, unchanged on pulldown.
	 */
	private int pageSize = 10;
	/**
	 * Only ever reset to 0, so every request starts at 0.
	 */
	private int startOffset = 0;
	private String lookUserId;
	MyHandler handler;

	public SingleGameRecordFragment(String lookUserId) {
		super();
		this.lookUserId = lookUserId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.include_game_record, container,false);
		// Built here, once the fragment has its activity: MyHandler drops messages without one.
		handler = new SingleGameMessageHandler(this, getActivity());

		listView = (XListView) rootView.findViewById(R.id.lv_record);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		gson = new Gson();
		records = new ArrayList<>();
		adapter = new GameHistoryAdapter2(getContext(),records);
		listView.setAdapter(adapter);

		loadRecords("firstrefurbish");

		return rootView;
	}

	/**
	 * Example: a first load asks for start 0, length 10. Two pullups then ask for 0 and 30, and a
	 * pulldown keeps length 30. startTime goes to the response handler so it can time the request.
	 */
	public void loadRecords(String requestType) {
		long startTime = System.currentTimeMillis();

		final RequestParams params = new RequestParams();
		params.put("user_id", PrefUtils.getString(getContext(),"uid"));
		params.put("auth_key", PrefUtils.getString(getContext(),"token"));
		params.put("look_user_id",lookUserId);

		if("pulldown".equals(requestType) || "pullup".equals(requestType))
		{
			if("pullup".equals(requestType)) {
				pageSize += 10;
				params.put("start",startOffset);
			}
			else if("pulldown".equals(requestType))
				params.put("start", 0);
		}
		else{
			pageSize = 10;
			startOffset = 0;
			params.put("start", startOffset);
		}
		params.put("length", pageSize);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.gamesite.example/v1/game/get-single-game-data", params, new SingleGameResponseHandler(this, startTime, requestType));
	}

	@Override
	public void onRefresh() {
		loadRecords("pulldown");
	}

	@Override
	public void onLoadMore() {
		loadRecords("pullup");
	}

	final void updateRecords(String jsonStr, String requestType) {
		gameData = gson.fromJson(jsonStr, SingleGameData.class);
		if(gameData.getStatus() == 200)
		{
			if("pullup".equals(requestType))
				records.clear();
			else if("pulldown".equals(requestType)) {
			}
			else if("firstrefurbish".equals(requestType)) {
			}

			if(records ==  null)
				records = new ArrayList<>();

			if(!"pullup".equals(requestType))
				records.clear();

			// The pullup path clears at the top and every other path clears just above, so records
			// holds only this reply's window.
			records.addAll(gameData.getData().getHistory_record_list());

			if(adapter == null) {
				adapter = new GameHistoryAdapter2(getContext(),records);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

			// 数据更新完毕，停顿一下进度条
			listView.postDelayed(new LoadEndCheckTask(this), minDelay);
		}
	}
}
