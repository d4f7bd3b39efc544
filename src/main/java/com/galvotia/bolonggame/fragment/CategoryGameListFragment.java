/*
 * Lists the games of one category in an XListView that loads more when the user pulls up.
 * setCategory stores the category and starts a fresh fetch. Each load-more fetches from
 * startOffset. Replies go to CategoryGameResponseHandler along with the refresh flag. The
 * fragment's handler, a CategoryGameMessageHandler, can reach the package-private fields games,
 * adapter, listView and startOffset. Pull-to-refresh is turned off in setupListView.
 */
package com.galvotia.bolonggame.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.GameListAdapter;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CategoryGameListFragment extends Fragment implements XListView.IXListViewListener {
    Context context;
    private View rootView;
    XListView listView;
    private String categoryId;
    GameListAdapter adapter;
    List<MyGameName> games;
    /**
     * Sent as "start". It is set to 0 by initViews and by every refresh load, and nothing in this
     * class advances it.
     */
    int startOffset;
    Handler handler = new CategoryGameMessageHandler(this);
    private int categoryType;

    public CategoryGameListFragment() { }

    public CategoryGameListFragment(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_game_list,null);
        initViews();
        setupListView();

        return rootView;
    }

    private void setupListView() {
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
    }

    /**
     * With isRefresh true the request starts at offset 0 and resets startOffset; with false it
     * starts at the current startOffset. Either way it asks for 10 games of game_type 1.
     */
    private void loadGames(boolean isRefresh) {
        RequestParams params = new RequestParams();
        // A category id of "0" sends no category_id, so the server gets no category filter.
        if (!"0".equals(categoryId))
            params.put("category_id",categoryId);

        if(isRefresh){
            params.put("start", 0);
            startOffset = 0;
        }
        else
            params.put("start", startOffset);

        params.put("length", 10);
        params.put("game_type", "1");
        params.put("request_source", "android");
        LogUtil.d(String.valueOf(params));

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gamesite.example/v1/game/get-from-category-list", params, new CategoryGameResponseHandler(this,isRefresh));
    }

    private void initViews() {
        listView = (XListView) rootView.findViewById(R.id.lv_game_list);
        games = new ArrayList<>();
        startOffset = 0;
    }

    /**
     * Every call starts a fresh fetch from offset 0, even when the category is unchanged.
     */
    public void setCategory(String id,int type) {
        categoryId = id;
        categoryType = type;
        loadGames(true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadGames(false);
    }
}
