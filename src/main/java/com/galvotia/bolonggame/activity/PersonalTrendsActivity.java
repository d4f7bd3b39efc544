/*
 * Lists a user's topics on an XListView with pull-to-refresh and load-more. Each gesture calls
 * requestTrends with a mode string: "firstrefurbish", "pulldown" or "pullup". requestTrends posts
 * paging parameters to a PersonalTrendsLoadHandler, which is given the mode and the request start
 * time. handleTrendsResponse parses a reply with Gson, replaces topicList and then schedules
 * PersonalTrendsRefreshTask after refreshDelay.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.TrendsAdapter;
import com.galvotia.bolonggame.model.PersonalTrendsData;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间的话题列表
 */
public class PersonalTrendsActivity extends AppCompatActivity implements
		XListView.IXListViewListener {
	/** 话题列表 **/
	XListView topicListView;
	private TrendsAdapter topicAdapter;
	/** 话题集合 **/
	private List<PersonalTrendsData.DataBean.TopicListBean> topicList;
	/** 刷新数据前的延迟时间 **/
	long refreshDelay;
	String cachedText;
	/** 单页数据数量 **/
	private int pageLength = 10;
	/** 最后一条数据id **/
	private int lastId = 0;
	/** 主页用户id **/
	private String lookUserId;
	private PersonalTrendsActivity self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_trends);
		self = this;
		topicListView = (XListView) findViewById(R.id.list_topic);
		topicListView.setPullRefreshEnable(true);
		topicListView.setPullLoadEnable(true);
		topicListView.setXListViewListener(this);
		topicList = new ArrayList<PersonalTrendsData.DataBean.TopicListBean>();
		topicAdapter = new TrendsAdapter(this, topicList);
		topicListView.setAdapter(topicAdapter);
		// Null when opened from one's own space, because that caller adds no extra.
		lookUserId = getIntent().getStringExtra("look_user_id");
		requestTrends("firstrefurbish");
	}

	public Handler handler = new PersonalTrendsMessageHandler(this);

	/** 处理数据 **/
	void handleTrendsResponse(String responseString, String view) {
		Gson gson = new Gson();
		PersonalTrendsData trendsData = gson.fromJson(responseString,
				PersonalTrendsData.class);
		// On a non-200 status both indicators are stopped so the list does not keep spinning.
		if (trendsData.getStatus() == 200) {
			// Every mode empties the list before addAll: pullup at this step and the others at the
			// later check. Load-more therefore replaces the list with a longer page instead of
			// appending to it.
			if ("pullup".equals(view)) {
				topicList.clear();
			} else if ("pulldown".equals(view)) {

			} else if ("firstrefurbish".equals(view)) {

			}
			// An empty last_id keeps the previous lastId; a non-numeric value makes parseInt
			// throw.
			if (!"".equals(trendsData.getData().getLast_id())) {
				lastId = Integer.parseInt(trendsData.getData().getLast_id());
			}
			if (topicList == null) {
				topicList = new ArrayList<PersonalTrendsData.DataBean.TopicListBean>();
			}

			if (!"pullup".equals(view)) {
				topicList.clear();
			}
			topicList.addAll(trendsData.getData().getTopic_list());
			if (topicAdapter == null) {
				topicAdapter = new TrendsAdapter(this, topicList);
				topicListView.setAdapter(topicAdapter);
			} else {
				topicAdapter.notifyDataSetChanged();
			}

			// 执行刷新数据
			topicListView.postDelayed(new PersonalTrendsRefreshTask(self, trendsData),
					refreshDelay);
		} else {
			topicListView.stopRefresh();
			topicListView.stopLoadMore();
		}

	}

	/** 获取数据 **/
	public void requestTrends(final String view) {

		// The start time travels to the load handler together with the mode.
		final long currentTime = System.currentTimeMillis();
		RequestParams params = new RequestParams();
		// A viewer with no stored uid sends an empty id and token.
		if (!"".equals(PrefUtils.getString(self, "uid"))) {
			params.put("user_id", PrefUtils.getString(self, "uid"));
			params.put("auth_key", PrefUtils.getString(self, "token"));
		} else {
			params.put("user_id", "");
			params.put("auth_key", "");
		}
		if (!"".equals(lookUserId)) {
			params.put("look_user_id", lookUserId);
		}
		// Example: the first load asks for 10 items from 0. Successive load-mores ask for 20, 30,
		// 40 and 50, and the next would be 60 but is capped to 50. Pulldown keeps the current
		// length and restarts at last_id 0.
		if ("pulldown".equals(view) || "pullup".equals(view)) {
			if ("pullup".equals(view)) {
				pageLength = pageLength + 10;
				params.put("last_id", lastId);
			} else if ("pulldown".equals(view)) {
				params.put("last_id", 0);
			}
		} else {
			pageLength = 10;
			lastId = 0;
			params.put("last_id", lastId);
		}
		// 最大50条数据
		if (pageLength > 50) {
			pageLength = 50;
		}
		params.put("length", pageLength);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post("https://api.appserver.example/v1/user/get-trends", params,
				new PersonalTrendsLoadHandler(self, currentTime, view));
	}

	public void onclick(View view) {
		finish();
	}

	/**
	 * Pull-down asks again from the start and keeps the current page length.
	 */
	@Override
	public void onRefresh() {
		requestTrends("pulldown");
	}

	/**
	 * Load-more asks for ten more items than the last request.
	 */
	@Override
	public void onLoadMore() {
		requestTrends("pullup");

	}
}
