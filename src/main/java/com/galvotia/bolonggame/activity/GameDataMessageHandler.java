/*
 * Dispatches GameDataActivity's messages by code after passing each one to MyHandler. Codes 1 and
 * 2 start the PK and single-player requests, and 203 parses the raw reply posted by
 * GameDataSubmitHandler. Code 1001 binds the PK records from NetGameDataHandler, and 1002 binds
 * the single-player records from GameDataLoadHandler; any other code is ignored here.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.adapter.GameHistoryAdapter;
import com.galvotia.bolonggame.adapter.GameNetHistoryAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.GameDataHistoryRecord;
import com.galvotia.bolonggame.model.GameNetDataHistoryRecord;

import java.util.List;

class GameDataMessageHandler extends MyHandler {
    final GameDataActivity activity;

    GameDataMessageHandler(GameDataActivity activity, Activity ac) {
        super(ac);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                activity.requestPkGameData();
                break;
            case 2:
                activity.requestSingleGameDataWithDialog();
                break;
            case 203:
                String r = (String) msg.obj;
                activity.parseGameData(r);
                break;
            case 1001:
                // Codes 1001 and 1002 both set the adapter of the same historyList, so the list
                // that arrives last is the one shown; a null list leaves the current adapter in
                // place.
                List<GameNetDataHistoryRecord> netHistory = activity.result.getGameNetDataHistoryRecords();
                if (netHistory != null) {
                    GameNetHistoryAdapter history = new GameNetHistoryAdapter(activity, netHistory);
                    activity.historyList.setAdapter(history);
                }
                break;
            case 1002:
                activity.refreshUserView();
                List<GameDataHistoryRecord> gameHistory = activity.result.getGameDataHistoryRecords();
                if (gameHistory != null) {
                    GameHistoryAdapter ga = new GameHistoryAdapter(activity, gameHistory);
                    activity.historyList.setAdapter(ga);
                }
                break;
        }
    }
}
