package com.galvotia.bolonggame.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvotia.bolonggame.adapter.RankAdapter;
import com.galvotia.bolonggame.model.PlayRankResult;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * A page of RankPagerAdapter2: the rank of the game `category` in the order of the page's
 * position (as GameRankFragment's types: 1 most played, 2 newest players, 3 best score).
 */
public class RankFragment extends GameRankFragment {
    private String gameId;
    private int position;

    public RankFragment() {
        super("1");
    }

    public RankFragment(Context context) {
        this();
    }

    public void setData(PlayRankResult result, int position, String category) {
        this.position = position;
        this.gameId = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setAdapter(new RankAdapter(getActivity(), ranks));
        RequestParams params = new RequestParams();
        params.put("game_id", gameId);
        params.put("type", String.valueOf(position + 1));
        params.put("start", 0);
        params.put("length", 20);
        new AsyncHttpClient().post("https://api.games.example/v1/game/get-game-rank", params,
                new GameRankResponseHandler(this));
        return listView;
    }
}
