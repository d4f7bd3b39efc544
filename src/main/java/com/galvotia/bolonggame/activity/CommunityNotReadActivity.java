package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.CommunityAdapter2;
import com.galvotia.bolonggame.model.CommunityNotRead;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments and praises on one's topics (of the category in extra "category_id", or all),
 * newest first; opening the list marks them read. A row opens its topic; "清空" deletes them.
 */
public class CommunityNotReadActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, Handler.Callback {
    List<CommunityNotRead> notReadList = new ArrayList<CommunityNotRead>();
    /** Message 0: records arrived; 2: the records were cleared. */
    Handler handler = new Handler(Looper.getMainLooper(), this);
    private CommunityAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_not_read);
        ListView listView = (ListView) findViewById(R.id.not_read_list);
        listView.setEmptyView(findViewById(R.id.not_read_empty));
        adapter = new CommunityAdapter2(this, notReadList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.not_read_clear).setOnClickListener(this);
        new AsyncHttpClient().post("https://api.gameserver.example/v1/topic/get-comment-read-record-list",
                params(), new CommunityNotReadResponseHandler(this));
    }

    private RequestParams params() {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        String category = getIntent().getStringExtra("category_id");
        params.put("category_id", category == null ? "" : category);
        return params;
    }

    @Override
    public boolean handleMessage(Message msg) {
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.not_read_clear:
                new AsyncHttpClient().post("https://api.gameserver.example/v1/topic/del-comment-read-record",
                        params(), new CommunityNotReadClearHandler(this));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
        intent.putExtra("topic_id", notReadList.get(position).getTopic_id());
        startActivity(intent);
    }
}
