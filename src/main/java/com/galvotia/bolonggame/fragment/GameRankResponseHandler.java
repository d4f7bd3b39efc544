package com.galvotia.bolonggame.fragment;

import android.util.Log;
import android.widget.BaseAdapter;

import com.galvotia.bolonggame.model.PlayerRank;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/** The players of a game's rank tab, shown in the order of the reply. */
class GameRankResponseHandler extends AsyncHttpResponseHandler {
    final GameRankFragment fragment;

    GameRankResponseHandler(GameRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            if (200 != json.optInt("status") || fragment.getActivity() == null) {
                return;
            }
            JSONArray list = json.getJSONArray("data");
            fragment.ranks.clear();
            fragment.ranks.addAll(java.util.Arrays.asList(new Gson().fromJson(list.toString(), PlayerRank[].class)));
            ((BaseAdapter) fragment.listView.getAdapter()).notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("GameRankResponse", "Failed to parse game rank list", e);
            ((BaseAdapter) fragment.listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
