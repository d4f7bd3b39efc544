/*
 * Shows the recent visitors of a user as a flat pull-to-refresh list. onCreate binds an empty list
 * and a VisitorListAdapter, then loadVisitors posts the request with a "last_id" cursor.
 * VisitorNewResponseHandler passes the reply and request type on to handleResult. handleResult
 * parses the reply with Gson, keeps the returned cursor in lastId and replaces the list contents.
 * While resumed, the screen makes MainActivity's socket client report to this activity's listener.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.VisitorListAdapter;
import com.galvotia.bolonggame.model.VisitorData;
import com.galvotia.bolonggame.model.VisitorData.DataBean.VisitorListBean;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VisitorNewActivity extends AppCompatActivity implements XListView.IXListViewListener {

    XListView listView;
    long delayMs;
    private String lookUserId;
    /**
     * Sent as "length". It grows by 10 on each load-more and goes back to 10 on a first load.
     */
    private int pageSize = 10;
    /**
     * The cursor from the last successful reply. It is sent as "last_id" on load-more and reset to
     * 0 on a first load.
     */
    private int lastId = 0;
    List<VisitorListBean> visitorList;
    String label;
    Handler handler = new VisitorNewHandler(this);
    /**
     * Set in onCreate and used as the adapter's context.
     */
    VisitorNewActivity activity;
    private VisitorListAdapter adapter;
    private ISocketResponse socketListener = new VisitorNewSocketListener(this);


    /**
     * 主形数据处理事件，将访问的数据组成Bean。再提交给adpater进行显示。
     */
    void handleResult(String result, String type) {
        Gson gson = new Gson();
        VisitorData obj = gson.fromJson(result, VisitorData.class);
        if (obj.getStatus() == 200) {
            if ("pullup".equals(type)) {
                visitorList.clear();
            } else if ("pulldown".equals(type)) {
            } else if ("firstrefurbish".equals(type)) {
            }
            // When the reply's lastId is empty, the previous cursor stays in place.
            if (!"".equals(obj.getData().getLastId())) {
                lastId = Integer.parseInt(obj.getData().getLastId());
            }
            if (visitorList == null) {
                visitorList = new ArrayList<VisitorListBean>();
            }
            // Every successful reply replaces the list: pull-up cleared it above and the other
            // types clear it here.
            if (!"pullup".equals(type)) {
                visitorList.clear();
            }
            visitorList.addAll(obj.getData().getVisitor_list());
            if (adapter == null) {
                adapter = new VisitorListAdapter(activity, visitorList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // On success the runnable gets the parsed reply after delayMs.
            listView.postDelayed(new VisitorNewResultRunnable(this, obj), delayMs);
        } else {
            // A failure posts the same runnable type after the same delay, with null in place of
            // the reply.
            listView.postDelayed(new VisitorNewResultRunnable(this, null), delayMs);
        }
    }

    public void loadVisitors(String type) {
        long begin = System.currentTimeMillis();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // A logged-out user (empty uid) sends user_id and auth_key as empty strings.
        if (!"".equals(PrefUtils.getString(this, "uid"))) {
            params.put("user_id", PrefUtils.getString(this, "uid"));
            params.put("auth_key", PrefUtils.getString(this, "token"));
        } else {
            params.put("user_id", "");
            params.put("auth_key", "");
        }
        // An empty lookUserId is not sent.
        if (!"".equals(lookUserId)) {
            params.put("look_user_id", lookUserId);
        }
        // Example: a first load sends last_id 0, length 10. If the reply carries lastId "57", a
        // pull-up sends last_id 57 with length 20, and that reply replaces the list. A pull-down
        // sends last_id 0 with the current length.
        if ("pulldown".equals(type) || "pullup".equals(type)) {
            if ("pullup".equals(type)) {
                pageSize = pageSize + 10;
                params.put("last_id", lastId);
            } else if ("pulldown".equals(type)) {
                params.put("last_id", 0);
            }
        } else {
            pageSize = 10;
            lastId = 0;
            params.put("last_id", lastId);
        }
        params.put("length", pageSize);
        client.post("https://api.game-service.example/v1/visitor/get-user-lately-visitor", params, new VisitorNewResponseHandler(this, begin, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_new);
        activity = this;
        listView = (XListView) findViewById(R.id.visitor_new_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // Created before the first request, so handleResult can refill the list and notify the
        // adapter.
        visitorList = new ArrayList<VisitorListBean>();
        adapter = new VisitorListAdapter(activity, visitorList);
        lookUserId = getIntent().getStringExtra("look_user_id");

        listView.setAdapter(adapter);
        this.lookUserId = getIntent().getStringExtra("look_user_id");
        listView.setAdapter(adapter);
        loadVisitors("firstrefurbish");
        listView.setOnItemClickListener(new VisitorNewItemClickListener(this));
    }

    @Override
    public void onLoadMore() {
        // Pull-up maps to the "pullup" request type.
        loadVisitors("pullup");
    }

    @Override
    public void onRefresh() {
        // Pull-down maps to "pulldown", which sends last_id 0 without resetting pageSize.
        loadVisitors("pulldown");
    }

    public void onclick(View v) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the same page name as VisitorActivity, and onPause reports the matching end.
        MobclickAgent.onPageStart("\u6700\u8fd1\u8bbf\u5ba2\u9875\u9762");
        MobclickAgent.onResume(this);
        // MainActivity.instance and its socketClient are both null-checked before the socket
        // listener is switched to this screen's.
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null)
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
