/*
 * Starts a game directly from the start button of a row whose is_pk is not "1". It opens the
 * activity class the game model supplies, passes the game's id, link, type, name and category with
 * is_Pk "0", and uses request code 0 so the result goes back to the adapter's activity.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.model.MyGameName;

class StartGameClickListener implements View.OnClickListener {

    final GameListAdapter adapter;
    final MyGameName game;

    StartGameClickListener(GameListAdapter adapter, MyGameName game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, game.getmSingleClass());
        intent.putExtra("game_id", game.getGame_id());
        intent.putExtra("game_url", game.getLink());
        intent.putExtra("game_type", game.getGame_type());
        intent.putExtra("game_name", game.getGame_name());
        intent.putExtra("category_id", game.getCategory_id());
        intent.putExtra("is_Pk", "0");
        adapter.activity.startActivityForResult(intent, 0);
    }
}
