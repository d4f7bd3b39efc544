/*
 * Handles a tap on a row's pk area by logging an analytics event and then asking the adapter to
 * load games that share the clicked game's category id.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.MyGameName;
import com.umeng.analytics.MobclickAgent;

// 查找同类型游戏
class FindSameClickListener implements View.OnClickListener {

	final GameListAdapter adapter;
	final MyGameName game;

	FindSameClickListener(GameListAdapter adapter, MyGameName game) {
		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.activity, "click_FINDSAMEGAME");
		adapter.findSameGames(game.getCategory_id());
	}
}
