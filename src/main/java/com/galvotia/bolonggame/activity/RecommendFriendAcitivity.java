/*
 * Shows a pull-to-refresh list of recommended friends fetched from the game server, with a
 * slide-out panel of gender and age filters. requestRecommendList builds the POST from the stored
 * login prefs, the paging fields and the sexFilter and ageRange strings, and passes this activity,
 * the start time and the tag to FriendListResponseHandler2. handleRecommendResponse parses a reply
 * body with Gson, refills friendList and refreshes the FriendListAdapter2 that shares it. Filter
 * tabs only change sexFilter and ageRange, so a choice takes effect on the next request, and the
 * confirm button posts message 3 to RecommendFriendHandler.
 */
package com.galvotia.bolonggame.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.FriendListAdapter2;
import com.galvotia.bolonggame.model.RecommendFriendData;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class RecommendFriendAcitivity extends AppCompatActivity implements View.OnClickListener,XListView.IXListViewListener {
    private LinearLayout filterPanel;
    /**
     * True while filterPanel is shown; onBackPressed reads it so Back closes the panel before it
     * closes the screen.
     */
    private boolean filterPanelOpen;
    private String topicId;
    private LinearLayout filterOverlay;
    private TextView ageOneTab;
    private TextView ageTwoTab;
    private TextView ageThreeTab;
    private TextView ageFourTab;
    private TextView ageFiveTab;
    private TextView ageSixTab;
    private TextView sexAllTab;
    private TextView sexFemaleTab;
    private TextView sexMaleTab;
    private View cancelFilterView;
    private View confirmFilterView;


    XListView friendListView;
    long refreshDelayMillis;
    /**
     * Number of rows asked for: it starts at 10, grows by 10 on each load-more, and is reset to 10
     * by any tag other than pulldown or pullup. pageStart is only ever set to 0 in this class, so
     * a load-more fetches the whole longer window from the top: 10 rows, then 20, then 30.
     */
    private int pageLength = 10;
    private int pageStart = 0;
    String pendingTag;

    /**
     * Backing list shared with friendAdapter; handleRecommendResponse changes it in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    List<RecommendFriendData.DataBean.FriendListBean> friendList;
    private FriendListAdapter2 friendAdapter;
    // "996" marks that no filter has been chosen yet
    private String sexFilter;
    /**
     * Selected age tab as "one" to "six", or "996" before any tab is tapped; requestRecommendList
     * maps it to ageLeftInterval and ageRightInterval.
     */
    private String ageRange;
    /**
     * Created with this activity; onClick posts message 3 to it when the filter is confirmed.
     */
    Handler handler = new RecommendFriendHandler(this);
    /**
     * Applies one server reply. Only status 200 updates the list; any other status just ends the
     * pull indicators. On success the list is cleared for every tag (pullup clears up front, the
     * others further down) and then refilled, so it holds exactly the rows of this reply. For
     * example, after a load-more that asked for 20 rows it holds those 20, not 10 plus 20.
     */
    void handleRecommendResponse(String content, final String tag) {
        RecommendFriendData data = new Gson().fromJson(content, RecommendFriendData.class);
        if (data.getStatus() == 200) {
            if ("pullup".equals(tag)) {
                friendList.clear();
            } else if ("pulldown".equals(tag)) {
            } else if ("firstrefurbish".equals(tag)) {
            }
            if (friendList == null) {
                friendList = new ArrayList<RecommendFriendData.DataBean.FriendListBean>();
            }
            if ("pullup".equals(tag)) {
            } else {
                friendList.clear();
            }
            friendList.addAll(data.getData().getFriend_list());
            // onCreate already sets friendAdapter, so a reply usually takes the notify path; the
            // create branch keeps the method working if the adapter is null.
            if (friendAdapter == null) {
                friendAdapter = new FriendListAdapter2(getApplicationContext(), friendList);
                friendListView.setAdapter(friendAdapter);
            } else {
                friendAdapter.notifyDataSetChanged();
            }
            // Follow-up work on the parsed reply is posted to the list view's UI thread. It runs
            // refreshDelayMillis milliseconds later, after the new rows are already in the
            // adapter.
            friendListView.postDelayed(new RefreshFriendListRunnable(this,data), refreshDelayMillis);

        } else {
            // On a non-200 status the rows stay as they were, and both XListView indicators are
            // stopped here because no runnable is posted.
            friendListView.stopRefresh();
            friendListView.stopLoadMore();
        }
    }

    /**
     * Builds and sends one recommend-list POST, with the tag choosing the paging. "pullup" widens
     * pageLength by 10 from pageStart, and "pulldown" starts at 0 with the current pageLength. Any
     * other tag, such as "firstrefurbish", resets to start 0 and length 10.
     */
    public void requestRecommendList(final String tag) {

        // Taken before the request is built and handed to the response handler together with the
        // tag.
        final long startTime = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        // With a stored uid the request carries that uid and the stored token; otherwise both are
        // sent as empty strings.
        if (!"".equals(PrefUtils.getString(this, "uid"))) {
            params.put("user_id", PrefUtils.getString(this, "uid"));
            params.put("auth_key", PrefUtils.getString(this, "token"));
        } else {
            params.put("user_id", "");
            params.put("auth_key", "");
        }
        // Worked example: the first load sends start 0 and length 10, and a load-more then sends
        // start 0 and length 20. A pull-down after that still sends start 0 and length 20, because
        // pageLength is not reset on this path.
        if ("pulldown".equals(tag) || "pullup".equals(tag)) {
            if ("pullup".equals(tag)) {
                pageLength = pageLength + 10;
                params.put("start",pageStart);
            } else if ("pulldown".equals(tag)) {
                params.put("start",0);
            }
        } else {
            pageLength = 10;
            pageStart = 0;
            params.put("start",pageStart);
        }
        params.put("length",pageLength);

        // Until a gender tab is chosen, the user's own stored sex picks the value: "男" sends "1"
        // and "女" sends "0", and any other stored value sends no sex. The "all" tab matches none
        // of these branches, so it also sends no sex.
        if(sexFilter.equals("996")){
            if(PrefUtils.getString(this,"sex").equals("男")){
                params.put("sex","1");
            } else if(PrefUtils.getString(this,"sex").equals("女")){
                params.put("sex","0");
            }
        }else if(sexFilter.equals("0")){
            params.put("sex",sexFilter);
        } else if(sexFilter.equals("1")) {
            params.put("sex","1");
        }
        // Age tabs map to bounds as follows: one sends only ageRightInterval 13, two sends 13 to
        // 18, three 19 to 24, four 25 to 30 and five 31 to 36. Six sends only ageLeftInterval 36,
        // and "996" matches nothing and sends no age bounds.
        if(ageRange.equals("one")) {
            params.put("ageRightInterval","13");
        } else  if(ageRange.equals("two")) {
            params.put("ageLeftInterval","13");
            params.put("ageRightInterval","18");
        } else  if(ageRange.equals("three")) {
            params.put("ageLeftInterval","19");
            params.put("ageRightInterval","24");
        } else  if(ageRange.equals("four")) {
            params.put("ageLeftInterval","25");
            params.put("ageRightInterval","30");
        } else  if(ageRange.equals("five")) {
            params.put("ageLeftInterval","31");
            params.put("ageRightInterval","36");
        } else  if(ageRange.equals("six")) {
            params.put("ageLeftInterval","36");
        }
// 发送post请求，参数包括请求地址，请求参数，响应处理处理器
        AsyncHttpClient ac = new AsyncHttpClient();
        // 创建一个客户端对象
        ac.post("https://api.gameserver.example/v1/friend/get-recommend-list", params, new FriendListResponseHandler2(this, startTime, tag));
        // 开启网络请求
    }

    /**
     * Back first closes an open filter panel, and only finishes the activity when the panel is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        if (filterPanelOpen) {
            filterPanelOpen = false;
            filterPanel.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
    private void initView() {
        ImageView goBackBtn = (ImageView) findViewById(R.id.recommend_friend_left_back);

        TextView filterBtn = (TextView) findViewById(R.id.recommend_friend_right_edit_btn);
        goBackBtn.setOnClickListener(this);
        filterBtn.setOnClickListener(this);

        friendListView.setPullRefreshEnable(true);
        friendListView.setPullLoadEnable(true);
        friendListView.setXListViewListener(this);
    }

    /**
     * One listener serves every clickable view here. A tab tap restyles its group (the chosen tab
     * orange with white text, the rest gray) and stores the choice; no request is sent until
     * something else triggers one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_friend_left_back:
                finish();
                break;
            case R.id.recommend_friend_right_edit_btn:
                filterPanelOpen = true;
                filterPanel.setVisibility(View.VISIBLE);
                break;
            // filterPanel has this activity as its click listener, so a tap on the panel that no
            // child consumes closes it.
            case R.id.recommend_friend_filter_panel:
                filterPanelOpen = false;
                filterPanel.setVisibility(View.GONE);
                break;
            case R.id.recommend_friend_age_range_one_tab:
                ageOneTab.setBackgroundResource(R.drawable.tx_orange_trianglr);
                ageTwoTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageThreeTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageFourTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageFiveTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageSixTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageOneTab.setTextColor(Color.WHITE);
                ageTwoTab.setTextColor(Color.GRAY);
                ageThreeTab.setTextColor(Color.GRAY);
                ageFourTab.setTextColor(Color.GRAY);
                ageFiveTab.setTextColor(Color.GRAY);
                ageSixTab.setTextColor(Color.GRAY);
                ageRange = "";
                ageRange = "one";
                break;
            case R.id.recommend_friend_age_range_two_tab:
                ageOneTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageTwoTab.setBackgroundResource(R.drawable.tx_orange_trianglr);
                ageThreeTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageFourTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageFiveTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageSixTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageOneTab.setTextColor(Color.GRAY);
                ageTwoTab.setTextColor(Color.WHITE);
                ageThreeTab.setTextColor(Color.GRAY);
                ageFourTab.setTextColor(Color.GRAY);
                ageFiveTab.setTextColor(Color.GRAY);
                ageSixTab.setTextColor(Color.GRAY);
                ageRange = "";
                ageRange = "two";
                break;
            case R.id.recommend_friend_age_range_three_tab:
                ageOneTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageTwoTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageThreeTab.setBackgroundResource(R.drawable.tx_orange_trianglr);
                ageFourTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageFiveTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageSixTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageOneTab.setTextColor(Color.GRAY);
                ageTwoTab.setTextColor(Color.GRAY);
                ageThreeTab.setTextColor(Color.WHITE);
                ageFourTab.setTextColor(Color.GRAY);
                ageFiveTab.setTextColor(Color.GRAY);
                ageSixTab.setTextColor(Color.GRAY);
                ageRange = "";
                ageRange = "three";
                break;
            case R.id.recommend_friend_age_range_four_tab:
                ageOneTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageTwoTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageThreeTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageFourTab.setBackgroundResource(R.drawable.tx_orange_trianglr);
                ageFiveTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageSixTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageOneTab.setTextColor(Color.GRAY);
                ageTwoTab.setTextColor(Color.GRAY);
                ageThreeTab.setTextColor(Color.GRAY);
                ageFourTab.setTextColor(Color.WHITE);
                ageFiveTab.setTextColor(Color.GRAY);
                ageSixTab.setTextColor(Color.GRAY);
                ageRange = "";
                ageRange = "four";
                break;
            case R.id.recommend_friend_age_range_five_tab:
                ageOneTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageTwoTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageThreeTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageFourTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageFiveTab.setBackgroundResource(R.drawable.tx_orange_trianglr);
                ageSixTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageOneTab.setTextColor(Color.GRAY);
                ageTwoTab.setTextColor(Color.GRAY);
                ageThreeTab.setTextColor(Color.GRAY);
                ageFourTab.setTextColor(Color.GRAY);
                ageFiveTab.setTextColor(Color.WHITE);
                ageSixTab.setTextColor(Color.GRAY);
                ageRange = "";
                ageRange = "five";
                break;
            case R.id.recommend_friend_age_range_six_tab:
                ageOneTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageTwoTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageThreeTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageFourTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageFiveTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                ageSixTab.setBackgroundResource(R.drawable.tx_orange_trianglr);
                ageOneTab.setTextColor(Color.GRAY);
                ageTwoTab.setTextColor(Color.GRAY);
                ageThreeTab.setTextColor(Color.GRAY);
                ageFourTab.setTextColor(Color.GRAY);
                ageFiveTab.setTextColor(Color.GRAY);
                ageSixTab.setTextColor(Color.WHITE);
                ageRange = "";
                ageRange = "six";
                break;
            // Cancel hides the panel but does not undo tab choices already stored in sexFilter and
            // ageRange; the next request still uses them.
            case R.id.recommend_friend_filter_btn_cancel:
                filterPanelOpen = false;
                filterPanel.setVisibility(View.GONE);
                break;
            // Confirm closes the panel and posts message 3; the stored filters are read by the
            // next requestRecommendList call.
            case R.id.recommend_friend_filter_btn_confirm:
                filterPanelOpen = false;
                filterPanel.setVisibility(View.GONE);
                handler.sendEmptyMessage(3);
                break;
            // The all tab stores "all", which matches no sex branch in requestRecommendList, so
            // the request carries no sex parameter.
            case R.id.recommend_friend_gender_all_tab:
                sexAllTab.setBackgroundResource(R.drawable.tx_orange_trianglr);
                sexFemaleTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                sexMaleTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                sexAllTab.setTextColor(Color.WHITE);
                sexFemaleTab.setTextColor(Color.GRAY);
                sexMaleTab.setTextColor(Color.GRAY);
                sexFilter = "";
                sexFilter = "all";
                break;
            // Female stores "0", which is sent as the sex value unchanged; the male tab below
            // stores "1".
            case R.id.recommend_friend_gender_female_tab:
                sexAllTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                sexFemaleTab.setBackgroundResource(R.drawable.tx_orange_left_trianglr);
                sexMaleTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                sexAllTab.setTextColor(Color.GRAY);
                sexFemaleTab.setTextColor(Color.WHITE);
                sexMaleTab.setTextColor(Color.GRAY);
                sexFilter = "";
                sexFilter = "0";
                break;
            case R.id.recommend_friend_gender_male_tab:
                sexAllTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                sexFemaleTab.setBackgroundResource(R.drawable.tx_gray_trianglr);
                sexMaleTab.setBackgroundResource(R.drawable.tx_orange_right_trianglr);
                sexAllTab.setTextColor(Color.GRAY);
                sexFemaleTab.setTextColor(Color.GRAY);
                sexMaleTab.setTextColor(Color.WHITE);
                sexFilter = "";
                sexFilter = "1";
                break;
            default:
                break;
        }
    }


    /**
     * Order matters here. friendListView is looked up before initView, which configures it. Both
     * filter strings are set to "996" before the first request, because requestRecommendList calls
     * equals on them and would throw on null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_people);
        friendListView = (XListView) findViewById(R.id.recommend_people_list_content);
        initView();
        topicId = getIntent().getStringExtra("topic_id");
        filterPanel = (LinearLayout) findViewById(R.id.recommend_friend_filter_panel);
        filterOverlay = (LinearLayout) findViewById(R.id.recommend_friend_filter_overlay);

        sexAllTab = (TextView) findViewById(R.id.recommend_friend_gender_all_tab);
        sexFemaleTab = (TextView) findViewById(R.id.recommend_friend_gender_female_tab);
        sexMaleTab = (TextView) findViewById(R.id.recommend_friend_gender_male_tab);

        ageOneTab = (TextView) findViewById(R.id.recommend_friend_age_range_one_tab);
        ageTwoTab = (TextView) findViewById(R.id.recommend_friend_age_range_two_tab);
        ageThreeTab = (TextView) findViewById(R.id.recommend_friend_age_range_three_tab);
        ageFourTab = (TextView) findViewById(R.id.recommend_friend_age_range_four_tab);
        ageFiveTab = (TextView) findViewById(R.id.recommend_friend_age_range_five_tab);
        ageSixTab = (TextView) findViewById(R.id.recommend_friend_age_range_six_tab);

        cancelFilterView = (TextView) findViewById(R.id.recommend_friend_filter_btn_cancel);
        confirmFilterView = (TextView) findViewById(R.id.recommend_friend_filter_btn_confirm);

        sexAllTab.setOnClickListener(this);
        sexFemaleTab.setOnClickListener(this);
        sexMaleTab.setOnClickListener(this);
        ageOneTab.setOnClickListener(this);
        ageTwoTab.setOnClickListener(this);
        ageThreeTab.setOnClickListener(this);
        ageFourTab.setOnClickListener(this);
        ageFiveTab.setOnClickListener(this);
        ageSixTab.setOnClickListener(this);
        cancelFilterView.setOnClickListener(this);
        confirmFilterView.setOnClickListener(this);
        filterOverlay.setOnClickListener(this);
        filterPanel.setOnClickListener(this);
        friendList = new ArrayList<>();
        sexFilter = "996";
        ageRange = "996";
        // The adapter is built here over the empty list, so replies only need
        // notifyDataSetChanged.
        friendAdapter = new FriendListAdapter2(getApplicationContext(), friendList);
        friendListView.setAdapter(friendAdapter);

        // 加载第一页
        requestRecommendList("firstrefurbish");
        // The first request is asynchronous, so this item listener is in place before any rows can
        // arrive.
        friendListView.setOnItemClickListener(new FriendItemClickListener3(this));
    }



    @Override
    public void onRefresh() {
        // Pull-down fetches again from start 0, keeping the current page length.
        requestRecommendList("pulldown");
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for 10 more rows from pageStart; see requestRecommendList for the
        // resulting window.
        requestRecommendList("pullup");
    }

}
