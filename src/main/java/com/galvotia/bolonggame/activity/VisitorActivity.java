/*
 * Shows the recent visitors of a user, grouped by date, in an expandable list. onCreate binds the
 * title bar, the list and the empty-state text, then requestVisitors posts the user's uid and
 * token plus an optional "look_user_id" extra. VisitorListResponseHandler receives this activity
 * and the loading dialog, and parseVisitorList turns the reply into Visitor_Data groups, each
 * holding its Visitor_list entries. While resumed, the screen makes MainActivity's socket client
 * report to this activity's listener, and analytics page tracking brackets the resumed period.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.VisitorExpandableAdapter;
import com.galvotia.bolonggame.model.Visitor_Data;
import com.galvotia.bolonggame.model.Visitor_list;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MExpandableListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitorActivity extends BaseActivity implements
        View.OnClickListener {

    private HubaItemTitleBarView titleBar;
    private MExpandableListView listView;
    private TextView emptyView;
    /**
     * Null until the first parse; later parses reuse and clear it.
     */
    private List<Visitor_Data> visitorDataList = null;
    private VisitorExpandableAdapter adapter;
    String label;
    Handler handler = new VisitorHandler(this);

    private ISocketResponse socketListener = new VisitorSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        setupViews();
        setupTitleAndList();

    }

    private void setupViews() {
        titleBar = (HubaItemTitleBarView) this
                .findViewById(R.id.id_title_home_fun);
        listView = (MExpandableListView) this
                .findViewById(R.id.id_visitor_expandable_listview);
        emptyView = (TextView) this.findViewById(R.id.id_visitor_empty_tv);
    }

    /**
     * Builds the groups from data.visitor_list, where each element carries a "date" and its own
     * nested "visitor_list". A new adapter is created on every call and every group is expanded,
     * so visitors show without tapping a header.
     */
    void parseVisitorList(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (visitorDataList == null) {
                visitorDataList = new ArrayList<Visitor_Data>();
            } else {
                // The list is cleared before the status check, so a non-200 reply leaves no groups
                // and shows the empty view.
                visitorDataList.clear();
            }
            // org.json getString turns a numeric value into text, so a status sent as 200 or as
            // "200" both pass.
            if ("200".equals(jsonObj.getString("status"))) {
                JSONObject jsonData = jsonObj.getJSONObject("data");
                JSONArray jsonArray = jsonData.getJSONArray("visitor_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Visitor_Data data = new Visitor_Data();
                    JSONObject jsonDateObj = jsonArray.getJSONObject(i);
                    data.setDate(jsonDateObj.getString("date"));
                    List<Visitor_list> visitor_lists = new ArrayList<Visitor_list>();
                    JSONArray visitor_list = jsonDateObj
                            .getJSONArray("visitor_list");
                    for (int j = 0; j < visitor_list.length(); j++) {
                        JSONObject visitor = visitor_list.getJSONObject(j);
                        Visitor_list lists = new Visitor_list();
                        // getString throws JSONException for a missing key, so each visitor must
                        // carry all seven fields. When one is missing, the catch below skips the
                        // empty-view update and the adapter rebind.
                        lists.setUid(visitor.getString("uid"));
                        lists.setLevel(visitor.getString("level"));
                        lists.setNick_name(visitor.getString("nick_name"));
                        lists.setPortrait(visitor.getString("portrait"));
                        lists.setSex(visitor.getString("sex"));
                        lists.setVisitor_time(visitor.getString("visitor_time"));
                        lists.setRemark(visitor.getString("remark"));
                        visitor_lists.add(lists);
                    }
                    data.setVisitorLists(visitor_lists);
                    visitorDataList.add(data);
                }
            }
            // The empty view follows the group count, not the visitor count. One date with an
            // empty inner list still hides it.
            if (visitorDataList.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter = new VisitorExpandableAdapter(VisitorActivity.this,
                    visitorDataList);
            listView.setAdapter(adapter);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        } catch (JSONException e) {
        }

    }

    private void setupTitleAndList() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        // The left button and title get fixed escaped text. The left button is wired to onClick
        // below.
        titleBar.setLeftBtnText("\u8fd4\u56de");
        titleBar.setTitle("\u6700\u8fd1\u8bbf\u5ba2");
        titleBar.setLeftBtnOnclickListener(this);
        // A null indicator removes the default expand arrow, and parseVisitorList keeps every
        // group expanded instead.
        listView.setGroupIndicator(null);
        requestVisitors();
    }

    private void requestVisitors() {
        final MDialog loadingDialog = GetWidget.createLoadingDialog(this,
                getString(R.string.loading));
        // The dialog is shown only while the activity is not finishing, so no dialog window is
        // attached to a screen that is going away.
        if (!VisitorActivity.this.isFinishing()) {
            loadingDialog.show();
        }
        AsyncHttpClient client = new AsyncHttpClient();

        Intent intent = getIntent();

        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(VisitorActivity.this, "uid"));
        params.put("auth_key", PrefUtils.getString(VisitorActivity.this, "token"));
        String look_user_id = intent.getStringExtra("look_user_id");
        // An empty look_user_id extra is left out of the request.
        if (!"".equals(getIntent().getStringExtra("look_user_id")))
            params.put("look_user_id", look_user_id);
        // The response handler gets this activity and the loading dialog, and parsing happens in
        // parseVisitorList.
        client.post("https://api.game-service.example/v1/visitor/get-user-lately-visitor", params,new VisitorListResponseHandler(this, loadingDialog));

    }

    @Override
    public void onBackPressed() {
        // Back and the left title button both finish with the same fade transition.
        finish();
        overridePendingTransition(R.anim.communicate_fade_in,
                R.anim.communicate_fade_out);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the left title button is handled; other clicks do nothing.
            case R.id.title_bar_left_btn:
                finish();
                overridePendingTransition(R.anim.communicate_fade_in,
                        R.anim.communicate_fade_out);
                break;
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // The page start and resume are reported for analytics, and onPause reports the matching
        // end.
        MobclickAgent.onPageStart("\u6700\u8fd1\u8bbf\u5ba2\u9875\u9762");
        MobclickAgent.onResume(this);
        // Socket events go to this screen's listener while it is in front. MainActivity.instance
        // and its socketClient may each be null, so both are checked first.
        if(MainActivity.instance != null){
            if(MainActivity.instance.socketClient != null)
                MainActivity.instance.socketClient.changeListener(socketListener);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u6700\u8fd1\u8bbf\u5ba2\u9875\u9762");
        MobclickAgent.onPause(this);
    }
}
