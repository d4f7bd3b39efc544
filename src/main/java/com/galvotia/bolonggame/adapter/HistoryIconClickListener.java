/*
 * Starts the history record's game through HistoryGameAdapter2.launchGame when the row icon is
 * tapped. No analytics event is logged on this path.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.MyPlayGame;

class HistoryIconClickListener implements View.OnClickListener {

	final HistoryGameAdapter2 adapter;
	final MyPlayGame.DataEntity.HistoryRecordListEntity entity;

	HistoryIconClickListener(HistoryGameAdapter2 adapter,
			MyPlayGame.DataEntity.HistoryRecordListEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		adapter.launchGame(entity);
	}
}
