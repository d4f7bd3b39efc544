/*
 * Click handler holding one history entry; a tap on its row calls HistoryGameAdapter.startGame,
 * which launches that game.
 */
package com.galvotia.bolonggame.adapter;

import android.view.View;

import com.galvotia.bolonggame.model.MyPlayGame;

 class HistoryGameClickListener implements View.OnClickListener
{
    final HistoryGameAdapter adapter;
    final MyPlayGame.DataEntity.HistoryRecordListEntity entity;

    HistoryGameClickListener(HistoryGameAdapter historyGameAdapter, MyPlayGame.DataEntity.HistoryRecordListEntity historyEntity)
    {
        super();
        adapter = historyGameAdapter;
        entity = historyEntity;
    }

    @Override
    public void onClick(View view)
    {
        adapter.startGame(entity);
    }
}
