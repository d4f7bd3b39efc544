package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.CommunityTopicAdapter;
import com.galvotia.bolonggame.adapter.ConstellationFriendAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.ConstellationHeadData;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The constellation circle (topic category "3"): the topics, paged on scrolling to the end, and for
 * the chosen sign (pref "constellation", chosen in ChooseConstellationActivity) its detail and
 * the users born under it.
 */
public class ConstellationActivity extends BaseActivity implements View.OnClickListener {
    public MyHandler handler = new ConstellationDetailHandler(this, this);
    long requestDuration;
    /** The load type of the reply being handled (set by ConstellationDataResponseHandler). */
    String currentConstellation;
    /** The chosen sign. */
    private String sign;
    View header, headerDivider, headerTitle, loadMoreView, detailLayout;
    private ListView listView;
    private TextView nameText, detailText;
    private List<Topic.DataEntity.TopicListEntity> topics = new ArrayList<Topic.DataEntity.TopicListEntity>();
    private List<ConstellationHeadData.DataBean.QuickMatchConstellationFriendListBean> friends =
            new ArrayList<ConstellationHeadData.DataBean.QuickMatchConstellationFriendListBean>();
    private CommunityTopicAdapter topicAdapter;
    private ConstellationFriendAdapter friendAdapter;
    private int lastId;
    private LinearLayout notifyBar;
    private CircleImageView notifyAvatar;
    private TextView notifyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constellation);
        header = findViewById(R.id.constellation_header);
        headerDivider = findViewById(R.id.constellation_header_divider);
        headerTitle = findViewById(R.id.constellation_header_title);
        loadMoreView = findViewById(R.id.constellation_load_more);
        detailLayout = findViewById(R.id.constellation_detail);
        detailText = (TextView) findViewById(R.id.constellation_detail_text);
        nameText = (TextView) findViewById(R.id.constellation_name);
        listView = (ListView) findViewById(R.id.constellation_list);
        notifyBar = (LinearLayout) findViewById(R.id.feeling_notify_bar);
        notifyAvatar = (CircleImageView) findViewById(R.id.message_avatar);
        notifyText = (TextView) findViewById(R.id.message_text);
        topicAdapter = new CommunityTopicAdapter(this, topics);
        listView.setAdapter(topicAdapter);
        listView.setOnScrollListener(new ConstellationScrollListener(this));
        friendAdapter = new ConstellationFriendAdapter(this, friends);
        ((GridView) findViewById(R.id.constellation_friend_grid)).setAdapter(friendAdapter);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.feeling_add_button).setOnClickListener(this);
        nameText.setOnClickListener(this);
        notifyBar.setOnClickListener(this);
        sign = PrefUtils.getString(this, "constellation");
        if ("".equals(sign)) {
            startActivityForResult(new Intent(this, ChooseConstellationActivity.class), 3);
        } else {
            loadDetail();
        }
        loadData("firstrefurbish");
    }

    /** How far the topic list is scrolled from its top, in pixels. */
    int getScrollOffset() {
        View first = listView.getChildAt(0);
        if (first == null) {
            return 0;
        }
        return listView.getFirstVisiblePosition() > 0 ? Integer.MAX_VALUE : -first.getTop();
    }

    /** "pullup" asks for the page after the last one shown; any other type for the newest page. */
    void loadData(String type) {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("category_id", "3");
        params.put("last_id", "pullup".equals(type) ? lastId : 0);
        params.put("length", 10);
        new AsyncHttpClient().post("https://api.community.example/v1/topic/get-list", params,
                new ConstellationDataResponseHandler(this, System.currentTimeMillis(), type));
    }

    public void refresh(String type) {
        loadData(type);
    }

    private void loadDetail() {
        nameText.setText(sign);
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("constellation", sign);
        new AsyncHttpClient().post("https://api.community.example/v1/topic/get-constellation-detail", params,
                new ConstellationDetailResponseHandler(this));
    }

    /** A page of topics: "pullup" adds it, any other load type replaces the list. */
    final void showConstellationData(String body, String type) {
        loadMoreView.setVisibility(View.GONE);
        Topic topic = new Gson().fromJson(body, Topic.class);
        if (topic == null || topic.getStatus() != 200) {
            return;
        }
        if (!"".equals(topic.getData().getLast_id())) {
            lastId = Integer.parseInt(topic.getData().getLast_id());
        }
        if (!"pullup".equals(type)) {
            topics.clear();
        }
        topics.addAll(topic.getData().getTopic_list());
        topicAdapter.notifyDataSetChanged();
    }

    /** data.constellationDetail of the sign, one line a field, and its users. */
    final void showConstellationDetail(String body) {
        try {
            JSONObject detail = new JSONObject(body).getJSONObject("data").getJSONObject("constellationDetail");
            StringBuilder text = new StringBuilder();
            for (Iterator<String> keys = detail.keys(); keys.hasNext(); ) {
                String key = keys.next();
                text.append(key).append("：").append(detail.optString(key)).append('\n');
            }
            detailText.setText(text.toString().trim());
        } catch (JSONException e) {
            detailText.setText("");
        }
        ConstellationHeadData data = new Gson().fromJson(body, ConstellationHeadData.class);
        friends.clear();
        if (data.getData().getQuick_match_constellation_friend_list() != null) {
            friends.addAll(data.getData().getQuick_match_constellation_friend_list());
        }
        friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.constellation_name:
                startActivityForResult(new Intent(this, ChooseConstellationActivity.class), 3);
                break;
            case R.id.feeling_add_button:
                if (!"".equals(PrefUtils.getString(this, "uid"))) {
                    PrefUtils.putString(this, "publicType", "3");
                    startActivityForResult(new Intent(this, PublishTopicActivity.class), 2);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 200);
                }
                break;
            case R.id.feeling_notify_bar:
                PrefUtils.putString(this, "constellationNotRead", "");
                PrefUtils.putString(this, "constellationNotReadIcon", "");
                Intent intent = new Intent(this, CommunityNotReadActivity.class);
                intent.putExtra("category_id", "3");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int item = data == null ? -1 : data.getIntExtra("item", -1);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            sign = data.getStringExtra("constellation");
            loadDetail();
        } else if (resultCode == 20 && item >= 0 && item < topics.size()) {
            Topic.DataEntity.TopicListEntity topic = topics.get(item);
            topic.setGood_count(data.getStringExtra("goodCount"));
            topic.setIs_praise(data.getStringExtra("isPraise"));
            topic.setComment_count(data.getStringExtra("commentCount"));
            topicAdapter.notifyDataSetChanged();
        } else if (resultCode == 10 || requestCode == 2) {
            loadData("firstrefurbish");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String notRead = PrefUtils.getString(this, "constellationNotRead");
        if ("1".equals(PrefUtils.getString(this, "status")) && notRead.length() > 0) {
            notifyBar.setVisibility(View.VISIBLE);
            notifyText.setText((notRead.length() > 2 ? "99+" : notRead) + "条新消息");
            ImageLoaderHelper.getImageLoader(this).displayImage(PrefUtils.getString(this, "constellationNotReadIcon"),
                    notifyAvatar, ImageLoaderHelper.getDisplayOptions());
        } else {
            notifyBar.setVisibility(View.GONE);
        }
    }
}
