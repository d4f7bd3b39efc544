package com.galvotia.bolonggame.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.adapter.HotListAdapter;
import com.galvotia.bolonggame.model.HotListData;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 魅力榜 (HotListActivity): the players by flowers received (/v1/top/get-hot-list type 2); a row
 * opens that player's space, the own row the own space.
 */
public class CharmRankFragment extends Fragment implements AdapterView.OnItemClickListener {
    final List<HotListData.DataBean.LevelTopBean.LevelTopListBean> ranks = new ArrayList<>();
    HotListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new HotListAdapter(getActivity(), ranks);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(getActivity(), "uid"));
        params.put("auth_key", PrefUtils.getString(getActivity(), "token"));
        params.put("type", "2");
        params.put("start", "0");
        params.put("length", "20");
        new AsyncHttpClient().post("https://api.gamesite.example/v1/top/get-hot-list", params,
                new CharmRankResponseHandler(this));
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String userId = ranks.get(position).getUser_id();
        Intent intent = new Intent(getActivity(), PersonalSpaceNewActivity.class);
        if (userId.equals(PrefUtils.getString(getActivity(), "uid"))) {
            intent.putExtra("is_my_space", "1");
        } else {
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", userId);
        }
        startActivity(intent);
    }
}
