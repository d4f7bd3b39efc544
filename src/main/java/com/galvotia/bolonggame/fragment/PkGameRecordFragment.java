package com.galvotia.bolonggame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.GameNetHistoryAdapter;
import com.galvotia.bolonggame.model.GameNetDataHistoryRecord;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

/** One user's PK records per game (plays, wins, losses, draws, win rate), the second data tab. */
public class PkGameRecordFragment extends Fragment implements XListView.IXListViewListener {
    XListView listView;
    private final String lookUserId;

    public PkGameRecordFragment(String lookUserId) {
        super();
        this.lookUserId = lookUserId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.include_game_record, container, false);
        listView = (XListView) rootView.findViewById(R.id.lv_record);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        loadRecords();
        return rootView;
    }

    void loadRecords() {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(getContext(), "uid"));
        params.put("auth_key", PrefUtils.getString(getContext(), "token"));
        params.put("look_user_id", lookUserId);
        new AsyncHttpClient().post("https://api.gamedata.example/v1/game/get-pk-game-data", params,
                new PkGameRecordResponseHandler(this));
    }

    void showRecords(List<GameNetDataHistoryRecord> records) {
        listView.stopRefresh();
        if (getContext() != null && records != null) {
            listView.setAdapter(new GameNetHistoryAdapter(getContext(), records));
        }
    }

    @Override
    public void onRefresh() {
        loadRecords();
    }

    @Override
    public void onLoadMore() {
    }
}
