/*
 * Shows the praises for one topic in a pull-to-refresh list; the topic comes from the "topic_id"
 * intent extra. onCreate binds an empty list and adapter, then loadPraises posts the request. The
 * request type goes to TopicPraiseResponseHandler, and handleResult parses the JSON reply with
 * Gson, refills the shared list in place and refreshes the adapter. Pull-down and pull-up gestures
 * re-enter loadPraises through the XListView callbacks. pageSize and pageStart carry the paging
 * state from one call to the next.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.TopicPraiseAdapter;
import com.galvotia.bolonggame.model.TopicPraiseDate;
import com.galvotia.bolonggame.model.TopicPraiseDate.DataBean.TopicPraiseListBean;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class TopicPraiseListActivity extends AppCompatActivity implements XListView.IXListViewListener {

    private TopicPraiseAdapter adapter;
    List<TopicPraiseListBean> topicPraiseList;
    long delayMs;
    private String topicId;
    XListView listView;
    /**
     * Sent as "length". It grows by 10 on each load-more and goes back to 10 on a first load.
     */
    private int pageSize = 10;
    /**
     * Sent as "start" for first loads and load-more. It is only ever set to 0 here.
     */
    private int pageStart = 0;
    String label;
    Handler handler = new TopicPraiseHandler(this);

    /**
     * 主形数据处理事件，将访问的数据组成Bean。再提交给adpater进行显示。
     */
    void handleResult(String result, String type) {
        Gson gson = new Gson();
        TopicPraiseDate obj = gson.fromJson(result, TopicPraiseDate.class);
        // Only status 200 changes the list or posts the result runnable. Any other status only
        // ends the refresh or load-more.
        if (obj.getStatus() == 200) {
            if ("pullup".equals(type)) {
                topicPraiseList.clear();
            } else if ("pulldown".equals(type)) {
            } else if ("firstrefurbish".equals(type)) {
            }
            if (topicPraiseList == null) {
                topicPraiseList = new ArrayList<TopicPraiseListBean>();
            }
            // Every successful reply replaces the list. Pull-up already cleared it above and the
            // other types clear it here, so the reply stands for the whole range from the start
            // offset.
            if (!"pullup".equals(type)) {
                topicPraiseList.clear();
            }
            topicPraiseList.addAll(obj.getData().getTopic_praise_list());

            // The adapter is rebuilt only when none exists. After onCreate the list is changed in
            // place and notifyDataSetChanged redraws it.
            if (adapter == null) {
                adapter = new TopicPraiseAdapter(getApplicationContext(), topicPraiseList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The runnable gets the parsed reply and runs on the UI thread after delayMs.
            listView.postDelayed(new TopicPraiseResultRunnable(this,obj), delayMs);
        } else {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    public void loadPraises(String type) {
        long begin = System.currentTimeMillis();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // A logged-out user (empty uid) still sends user_id and auth_key, both as empty strings.
        if (!"".equals(PrefUtils.getString(this, "uid"))) {
            params.put("user_id", PrefUtils.getString(this, "uid"));
            params.put("auth_key", PrefUtils.getString(this, "token"));
        } else {
            params.put("user_id", "");
            params.put("auth_key", "");
        }
        params.put("topic_id", topicId);
        // Example: a first load sends start 0, length 10. Two pull-ups then send start 0 with
        // length 20, then 30. A pull-down after that sends start 0 with length still 30. Only a
        // first load brings the length back to 10.
        if ("pulldown".equals(type) || "pullup".equals(type)) {
            if ("pullup".equals(type)) {
                pageSize = pageSize + 10;
                params.put("start", pageStart);
            } else if ("pulldown".equals(type)) {
                params.put("start", 0);
            }
        } else {
            pageSize = 10;
            pageStart = 0;
            params.put("start", pageStart);
        }
        params.put("length", pageSize);
        // begin is taken just before the request. It goes to the response handler along with the
        // type that decides how handleResult fills the list.
        client.post("https://api.game-service.example/v1/topic/get-topic-praise-list", params, new TopicPraiseResponseHandler(this, begin, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_topic_praise);
        listView = (XListView) findViewById(R.id.topic_praise_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        this.topicId = getIntent().getStringExtra("topic_id");
        // The list and adapter exist before the first request, so handleResult only has to mutate
        // the list and notify.
        topicPraiseList = new ArrayList<TopicPraiseListBean>();
        adapter = new TopicPraiseAdapter(getApplicationContext(), topicPraiseList);
        listView.setAdapter(adapter);
        loadPraises("firstrefurbish");
        listView.setOnItemClickListener(new TopicPraiseItemClickListener(this));

    }

    @Override
    public void onLoadMore() {
        // XListView calls this on pull-up, which maps to the "pullup" request type.
        loadPraises("pullup");
    }

    @Override
    public void onRefresh() {
        // Pull-down maps to "pulldown", which reloads from start 0 without resetting pageSize.
        loadPraises("pulldown");
    }

    public void onclick(View v) {
        finish();
    }
}
