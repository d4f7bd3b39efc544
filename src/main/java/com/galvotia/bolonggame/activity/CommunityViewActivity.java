package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.CommunityAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The game community (topic category "1"), opened from the main screen's circle page: pages of
 * topics by last_id, publishing, and the bar of unread comments.
 */
public class CommunityViewActivity extends BaseActivity implements XListView.IXListViewListener,
        View.OnClickListener {
    XListView listView;
    long refreshDelay;
    /** The load type of the reply being handled. */
    String pageTag;
    public MyHandler handler = new CommunityViewHandler(this, this);
    List<Topic.DataEntity.TopicListEntity> topicList = new ArrayList<Topic.DataEntity.TopicListEntity>();
    private CommunityAdapter adapter;
    private int lastId;
    private LinearLayout notifyBar;
    private CircleImageView notifyAvatar;
    private TextView notifyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeling);
        ((TextView) findViewById(R.id.scroll_top_view)).setText(R.string.community_game);
        listView = (XListView) findViewById(R.id.refreshableView);
        notifyBar = (LinearLayout) findViewById(R.id.feeling_notify_bar);
        notifyAvatar = (CircleImageView) findViewById(R.id.message_avatar);
        notifyText = (TextView) findViewById(R.id.message_text);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.feeling_add_button).setOnClickListener(this);
        notifyBar.setOnClickListener(this);
        adapter = new CommunityAdapter(this, topicList);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        loadTopics("firstrefurbish");
    }

    /** "pullup" asks for the page after the last one shown; any other type for the newest page. */
    public void loadTopics(String type) {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("category_id", "1");
        params.put("last_id", "pullup".equals(type) ? lastId : 0);
        params.put("length", 10);
        new AsyncHttpClient().post("https://api.topics.example/v1/topic/get-list", params,
                new CommunityViewLoadHandler(this, System.currentTimeMillis(), type));
    }

    final void handleTopicResponse(String result, String type) {
        Topic topic = new Gson().fromJson(result, Topic.class);
        if (topic == null || topic.getStatus() != 200) {
            listView.stopRefresh();
            listView.stopLoadMore();
            return;
        }
        if (!"".equals(topic.getData().getLast_id())) {
            lastId = Integer.parseInt(topic.getData().getLast_id());
        }
        if (!"pullup".equals(type)) {
            topicList.clear();
        }
        topicList.addAll(topic.getData().getTopic_list());
        adapter.notifyDataSetChanged();
        listView.postDelayed(new LoadMoreFinishTask(this, topic), refreshDelay);
    }

    @Override
    public void onRefresh() {
        loadTopics("pulldown");
    }

    @Override
    public void onLoadMore() {
        loadTopics("pullup");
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
                PrefUtils.putString(this, "gameNotRead", "");
                PrefUtils.putString(this, "gameNotReadIcon", "");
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
        // 20: the detail screen's latest counts; 10: the topic was deleted there.
        if (resultCode == 20 && item >= 0 && item < topicList.size()) {
            Topic.DataEntity.TopicListEntity topic = topicList.get(item);
            topic.setGood_count(data.getStringExtra("goodCount"));
            topic.setIs_praise(data.getStringExtra("isPraise"));
            topic.setComment_count(data.getStringExtra("commentCount"));
            adapter.notifyDataSetChanged();
        } else if (resultCode == 10 && item >= 0 && item < topicList.size()) {
            topicList.remove(item);
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 2) {
            loadTopics("firstrefurbish");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String notRead = PrefUtils.getString(this, "gameNotRead");
        if ("1".equals(PrefUtils.getString(this, "status")) && notRead.length() > 0) {
            notifyBar.setVisibility(View.VISIBLE);
            notifyText.setText((notRead.length() > 2 ? "99+" : notRead) + "条新消息");
            ImageLoaderHelper.getImageLoader(this).displayImage(PrefUtils.getString(this, "gameNotReadIcon"),
                    notifyAvatar, ImageLoaderHelper.getDisplayOptions());
        } else {
            notifyBar.setVisibility(View.GONE);
        }
    }
}
