/*
 * Opens the ranking screen for a row's game. It logs an analytics event, writes the game's id and
 * name into preferences under game_id and game_name, and also passes both to TopGameActivity as
 * intent extras.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.activity.TopGameActivity;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.umeng.analytics.MobclickAgent;

class GameRankClickListener implements View.OnClickListener {

	final GameListAdapter adapter;
	final MyGameName game;

	GameRankClickListener(GameListAdapter adapter, MyGameName game) {
		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.activity, "click_LIST_GAMERANK");// 网游列表点击排行
		Intent intent = new Intent(adapter.activity, TopGameActivity.class);
		// Appending an empty string turns a null id or name into the text "null" instead of
		// failing.
		PrefUtils.put(adapter.activity, "game_id", (game.getGame_id() + ""));
		PrefUtils.put(adapter.activity, "game_name", (game.getGame_name() + ""));
		// 跳转并传值
		intent.putExtra("game_id", (game.getGame_id() + ""));
		intent.putExtra("game_name", game.getGame_name() + "");
		adapter.activity.startActivity(intent);
	}
}
