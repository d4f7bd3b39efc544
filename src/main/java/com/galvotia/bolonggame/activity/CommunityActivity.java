package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.TopicAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The community topics (category "1") with a cached first page (Cache "topic.txt"): the cache
 * shows at once, then the newest page replaces it. The unread bar follows the "notread_text"
 * broadcast.
 */
public class CommunityActivity extends BaseActivity implements XListView.IXListViewListener,
        View.OnClickListener {
    XListView topicListView;
    long refreshDelay;
    /** The load type of the reply being handled. */
    String savedResult;
    /** The last of messages 10 and 20 (a row asked for login). */
    int pendingState;
    public MyHandler handler = new CommunityHandler(this, this);
    List<Topic.DataEntity.TopicListEntity> topicList = new ArrayList<Topic.DataEntity.TopicListEntity>();
    TopicAdapter topicAdapter;
    LinearLayout notReadLayout;
    TextView notReadText;
    CircleImageView notReadPortrait;
    private int lastId;
    private UnreadMessageReceiver unreadReceiver;
    private ISocketResponse socketResponse = new CommunitySocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeling);
        ((TextView) findViewById(R.id.scroll_top_view)).setText(R.string.community_game);
        topicListView = (XListView) findViewById(R.id.refreshableView);
        notReadLayout = (LinearLayout) findViewById(R.id.feeling_notify_bar);
        notReadText = (TextView) findViewById(R.id.message_text);
        notReadPortrait = (CircleImageView) findViewById(R.id.message_avatar);
        notReadLayout.setVisibility(View.GONE);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.feeling_add_button).setOnClickListener(this);
        notReadLayout.setOnClickListener(this);
        topicListView.setPullRefreshEnable(true);
        topicListView.setPullLoadEnable(true);
        topicListView.setXListViewListener(this);
        unreadReceiver = new UnreadMessageReceiver(this);
        registerReceiver(unreadReceiver, new IntentFilter("notread_text"));
        String cache = CacheUtils.read(this, "topic.txt");
        if (cache.startsWith("[")) {
            // TopicParseRunnable shows the cache, then asks for the newest page.
            new Thread(new TopicParseRunnable(this, cache)).start();
        } else {
            topicAdapter = new TopicAdapter(this, topicList);
            topicListView.setAdapter(topicAdapter);
            requestTopicList("firstrefurbish");
        }
    }

    /** "pullup" asks for the page after the last one shown; any other type for the newest page. */
    public void requestTopicList(String type) {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("category_id", "1");
        params.put("last_id", "pullup".equals(type) ? lastId : 0);
        params.put("length", 10);
        new AsyncHttpClient().post("https://api.community.example/v1/topic/get-list", params,
                new CommunityRefreshHandler(this, System.currentTimeMillis(), type));
    }

    final void handleTopicResponse(String result, String type) {
        Topic topic = new Gson().fromJson(result, Topic.class);
        if (topic == null || topic.getStatus() != 200) {
            topicListView.stopRefresh();
            topicListView.stopLoadMore();
            return;
        }
        if (!"".equals(topic.getData().getLast_id())) {
            lastId = Integer.parseInt(topic.getData().getLast_id());
        }
        // The newest page replaces the cache; a further page is added to it.
        if ("pullup".equals(type)) {
            new Thread(new TopicSaveRunnable(this, result)).start();
        } else {
            topicList.clear();
            new Thread(new TopicCacheRunnable(this, result)).start();
        }
        topicList.addAll(topic.getData().getTopic_list());
        if (topicAdapter == null) {
            topicAdapter = new TopicAdapter(this, topicList);
            topicListView.setAdapter(topicAdapter);
        } else {
            topicAdapter.notifyDataSetChanged();
        }
        topicListView.postDelayed(new CommunityLoadMoreRunnable(this, topic), refreshDelay);
    }

    @Override
    public void onRefresh() {
        requestTopicList("pulldown");
    }

    @Override
    public void onLoadMore() {
        requestTopicList("pullup");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.feeling_add_button:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    PrefUtils.putString(this, "publicType", "1");
                    startActivityForResult(new Intent(this, PublishTopicActivity.class), 2);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 200);
                }
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.feeling_notify_bar:
                notReadLayout.setVisibility(View.GONE);
                Intent intent = new Intent(this, CommunityNotReadActivity.class);
                intent.putExtra("category_id", "1");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int item = data == null ? -1 : data.getIntExtra("item", -1);
        if (resultCode == 20 && item >= 0 && item < topicList.size()) {
            Topic.DataEntity.TopicListEntity topic = topicList.get(item);
            topic.setGood_count(data.getStringExtra("goodCount"));
            topic.setIs_praise(data.getStringExtra("isPraise"));
            topic.setComment_count(data.getStringExtra("commentCount"));
            topicAdapter.notifyDataSetChanged();
        } else if (resultCode == 10 || requestCode == 2) {
            requestTopicList("firstrefurbish");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketResponse);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(unreadReceiver);
        super.onDestroy();
    }
}
