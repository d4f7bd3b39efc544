/*
 * Opens the ranking screen for a history record after logging an analytics event. The record's id
 * and name are saved in preferences under game_id and game_name, and are also sent to
 * TopGameActivity as intent extras.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.activity.TopGameActivity;
import com.galvotia.bolonggame.model.MyPlayGame;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.umeng.analytics.MobclickAgent;

class HistoryRankClickListener implements View.OnClickListener {

	final HistoryGameAdapter2 adapter;
	final MyPlayGame.DataEntity.HistoryRecordListEntity entity;

	HistoryRankClickListener(HistoryGameAdapter2 adapter,
			MyPlayGame.DataEntity.HistoryRecordListEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "click_LIST_GAMERANK");// 网游列表点击排行
		Intent intent = new Intent(adapter.context, TopGameActivity.class);
		String mID = entity.getGame_id() + "";
		String mName = entity.getGame_name();
		PrefUtils.put(adapter.context, "game_id", (entity.getGame_id() + ""));
		PrefUtils.put(adapter.context, "game_name", (entity.getGame_name()));
		// 跳转并传值
		intent.putExtra("game_id", entity.getGame_id());
		intent.putExtra("game_name", entity.getGame_name());
		adapter.context.startActivity(intent);
	}
}
