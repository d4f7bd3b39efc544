package com.galvotia.bolonggame.fragment;

import com.galvotia.bolonggame.activity.NetGameActivity;
import com.galvotia.bolonggame.model.MyGameName;
import com.loopj.android.http.AsyncHttpResponseHandler;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a category's games: a refresh replaces the list, a load-more appends to it; the
 * offset moves on by the games received. Message 0 shows them, message 1 ends the loading.
 */
class CategoryGameResponseHandler extends AsyncHttpResponseHandler {
    final CategoryGameListFragment fragment;
    final boolean isRefresh;

    CategoryGameResponseHandler(CategoryGameListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            if (200 == json.optInt("status") && fragment.games != null) {
                JSONArray list = json.getJSONObject("data").getJSONArray("game_list");
                if (isRefresh) {
                    fragment.games.clear();
                }
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.getJSONObject(i);
                    MyGameName game = new MyGameName();
                    game.setGame_id(object.optString("game_id"));
                    game.setGame_name(object.optString("game_name"));
                    game.setCategory_id(object.optString("category_id"));
                    game.setLink(object.optString("link"));
                    game.setGame_type(object.optString("game_type"));
                    game.setPlay_count(object.optString("play_count"));
                    game.setIs_pk(object.optString("is_pk"));
                    game.setImage(object.optString("image"));
                    game.setDesc(object.optString("desc"));
                    game.setmSingleClass(NetGameActivity.class);
                    fragment.games.add(game);
                }
                fragment.startOffset += list.length();
                fragment.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            Log.e("CategoryGameResponse", "Failed to parse category game list", e);
            fragment.handler.sendEmptyMessage(0);
        }
        fragment.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.handler.sendEmptyMessage(1);
    }
}
