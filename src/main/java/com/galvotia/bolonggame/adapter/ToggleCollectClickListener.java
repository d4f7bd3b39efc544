package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.utils.PrefUtils;

/**
 * Collects a game, or in the collected list takes it out of the collection and the list.
 */
class ToggleCollectClickListener implements View.OnClickListener {
    private final GameListAdapter adapter;
    private final MyGameName game;
    private final int position;

    ToggleCollectClickListener(GameListAdapter adapter, MyGameName game, int position) {
        this.adapter = adapter;
        this.game = game;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(PrefUtils.getString(adapter.activity, "uid"))) {
            adapter.activity.startActivity(new Intent("com.galvotia.bolonggame.ACTION_LOGIN"));
            return;
        }
        if (adapter.collected) {
            adapter.toggleCollect(game.getGame_id(), "del");
            if (position < adapter.games.size()) {
                adapter.games.remove(position);
            }
        } else {
            adapter.toggleCollect(game.getGame_id(), "add");
        }
    }
}
