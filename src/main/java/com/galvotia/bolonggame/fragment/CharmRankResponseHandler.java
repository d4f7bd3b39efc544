package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.model.HotListData;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import android.util.Log;

import org.apache.http.Header;

/** The charm list reply replaces the rows. */
class CharmRankResponseHandler extends AsyncHttpResponseHandler {
    final CharmRankFragment fragment;

    CharmRankResponseHandler(CharmRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            HotListData list = new Gson().fromJson(new String(responseBody, "utf-8"), HotListData.class);
            if (list.getStatus() == 200) {
                fragment.ranks.clear();
                fragment.ranks.addAll(list.getData().getLevelTop().getLevel_top_list());
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("CharmRankResponse", "Failed to parse charm rank list", e);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
