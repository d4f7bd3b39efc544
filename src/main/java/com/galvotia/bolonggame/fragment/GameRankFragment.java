package com.galvotia.bolonggame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvotia.bolonggame.adapter.RankAdapter;
import com.galvotia.bolonggame.model.PlayerRank;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a game's rank (TopGameActivity): the players of the game in prefs "game_id", in the
 * order of the tab's type (1 most played, 2 newest players, 3 best score).
 */
public class GameRankFragment extends Fragment {
    private final String type;
    ListView listView;
    final List<PlayerRank> ranks = new ArrayList<PlayerRank>();

    GameRankFragment(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setAdapter(new RankAdapter(getActivity(), ranks));
        RequestParams params = new RequestParams();
        params.put("game_id", PrefUtils.getString(getActivity(), "game_id"));
        params.put("type", type);
        params.put("start", 0);
        params.put("length", 20);
        new AsyncHttpClient().post("https://api.games.example/v1/game/get-game-rank", params,
                new GameRankResponseHandler(this));
        return listView;
    }
}
