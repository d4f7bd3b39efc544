/*
 * Handles the pk start button of a game row. A stored status of "1" opens the room-choosing screen
 * through an implicit action carrying the game's id, link, type and name. Any other value opens
 * the login screen instead. Both screens are started with request code 0 on the adapter's
 * activity.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.utils.PrefUtils;

class PkClickListener implements View.OnClickListener {

	final GameListAdapter adapter;
	final MyGameName game;

	PkClickListener(GameListAdapter adapter, MyGameName game) {
		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		if ("1".equals(PrefUtils.get(adapter.activity, "status"))) {
			Intent intent = new Intent("com.galvotia.bolonggame.ACTION_CHOOSEROOM");
			intent.putExtra("game_id", game.getGame_id());
			intent.putExtra("game_url", game.getLink());
			intent.putExtra("game_type", game.getGame_type());
			intent.putExtra("game_name", game.getGame_name());
			adapter.activity.startActivityForResult(intent, 0);
		} else {
			Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
			adapter.activity.startActivityForResult(intent, 0);
		}
	}
}
