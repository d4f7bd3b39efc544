/*
 * Handles a tap on a history row's single-game area by logging an analytics event and then
 * starting the game through HistoryGameAdapter2.launchGame, the same path the icon and start
 * button use.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.MyPlayGame;
import com.umeng.analytics.MobclickAgent;

class HistorySingleClickListener implements View.OnClickListener {

	final HistoryGameAdapter2 adapter;
	final MyPlayGame.DataEntity.HistoryRecordListEntity entity;

	HistorySingleClickListener(HistoryGameAdapter2 adapter,
			MyPlayGame.DataEntity.HistoryRecordListEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "click_LIST_SINGLE_GAME");// 友盟点击单机游戏统计
		adapter.launchGame(entity);
	}
}
