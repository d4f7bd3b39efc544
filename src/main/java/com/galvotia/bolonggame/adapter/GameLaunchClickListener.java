/*
 * Starts the single-player activity that CommunityAdapter.getView chose for a shared game. It
 * passes the game's id, link, name and category, with "is_Pk" set to "0". The listener does not
 * check for a login, unlike the other row listeners.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.model.MyGameName;

class GameLaunchClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final MyGameName game;

    GameLaunchClickListener(CommunityAdapter adapter, MyGameName game) {
        super();
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        Intent singleGameIntent = new Intent(adapter.activity, game.getmSingleClass());
        singleGameIntent.putExtra("game_id", game.getGame_id());
        singleGameIntent.putExtra("game_url", game.getLink());
        singleGameIntent.putExtra("game_name", game.getGame_name());
        singleGameIntent.putExtra("category_id", game.getCategory_id());
        singleGameIntent.putExtra("is_Pk", "0");
        // Request code 0 returns the game's result to the community activity.
        adapter.activity.startActivityForResult(singleGameIntent, 0);
    }
}
