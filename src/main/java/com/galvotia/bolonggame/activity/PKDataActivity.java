/*
 * Shows the viewer's game records in a list with pull-to-refresh and load more. Every request goes
 * through fetchRecords, which sets start and count from the mode before posting. parseRecords
 * turns the reply into PKData with Gson and replaces the contents of records, the list the adapter
 * also reads. It then ends the list's refresh and load-more states after a delay equal to how long
 * the request took.
 */
package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.PKDataAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.PKData;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class PKDataActivity extends AppCompatActivity implements XListView.IXListViewListener{

    private List<PKData.DataBean.GameRecordListBean> records;
    private PKDataAdapter adapter;
    /**
     * Grows by 10 with each pull-up, is capped at 30, and only the first load resets it to 10.
     */
    private int pageSize = 10;
    /**
     * Only ever set to 0, so each request starts at the first record, and load more fetches a
     * larger window from the top.
     */
    private int startIndex = 0;
    XListView listView;
    /**
     * Milliseconds the last successful request took; used as the delay before the list's
     * indicators stop.
     */
    long refreshDelay;
    PKData data;
    String loadMode;
    MyHandler handler = new MyHandler(this) {
    };

    @Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pk_data_activity);
    listView = (XListView) findViewById(R.id.pk_data_xlistview);
    listView.setPullRefreshEnable(true);
    listView.setPullLoadEnable(true);
    listView.setXListViewListener(this);
    records = new ArrayList<>();
    adapter = new PKDataAdapter(this, records);
    listView.setAdapter(adapter);
    fetchRecords("firstrefurbish");
}

    /**
     * Every successful reply replaces the whole list: pull-up clears it at the top, and the other
     * modes clear it just before addAll.
     */
    void parseRecords(String returnData,String mode) {
        data = new Gson().fromJson(returnData,PKData.class);
        if (data.getStatus()==200){
            if ("pullup".equals(mode)) {
                records.clear();
            }else  if ("pulldown".equals(mode)){
            }else  if ("firstrefurbish".equals(mode)){

            }
            if (records==null){
                records = new ArrayList<>();
            }
            if (!"pullup".equals(mode)) {
                records.clear();
            }
            records.addAll(data.getData().getGame_record_list());
            if (adapter==null){
                adapter = new PKDataAdapter(this,records);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Stops both indicators once refreshDelay has passed and sets the refresh label to 刚刚.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    listView.setRefreshTime("刚刚");;
                }
            }, refreshDelay);
        } else {
            listView.post(stopLoading);
        }
    }

    /** Ends the list's refresh and load-more after a reply that brings no records. */
    private final Runnable stopLoading = new Runnable() {
        @Override
        public void run() {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    };

    public void fetchRecords(final String mode) {
        final long time = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        // Example: the first load sends start 0 and count 10; three pull-ups then send count 20,
        // 30 and 30 again; a pull-down keeps the current count and sends start 0.
        if("pulldown".equals(mode)||"pullup".equals(mode)) {
            if ("pullup".equals(mode)) {
                pageSize += 10;
                params.put("start", startIndex);
            }
            else if ("pulldown".equals(mode)) {
                params.put("start",0);
            }
        }else {
            pageSize = 10;
            startIndex = 0;
            params.put("start", startIndex);
        }
        if(pageSize>30){
            pageSize = 30;
        }
        params.put("count", pageSize);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.game.example/v1/user/get-game-record-detail", params,
                new HttpUtilsCallBack() {

                    @Override
                    protected void onLoading(long count, long current) {
                    }

                    @Override
                    protected void onFailure(String info) {
                        listView.post(stopLoading);
                    }

                    @Override
                    protected void onSuccess(byte[] body) {
                        refreshDelay = System.currentTimeMillis() - time;
                        // An elapsed time that is negative or above 1,000,000 ms falls back to 700
                        // ms.
                        if(refreshDelay<0||refreshDelay>1000*1000){
                            refreshDelay = 700;
                        }
                        parseRecords(new String(body),mode);
                    }

                });
    }


    @Override
    public void onLoadMore() {
        fetchRecords("pullup");
    }

    @Override
    public void onRefresh() {
        fetchRecords("pulldown");
    }

    /**
     * Closes the screen when called with the clicked view.
     */
    public void onclick(View view){
        finish();
    }

}
