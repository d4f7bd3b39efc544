/*
 * Parses the activity intent's "gameData" string extra as JSON and feeds it to processGameData,
 * the same entry point AllGameHandler uses for network data. A malformed string is logged and
 * skipped.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析 Intent 中的游戏数据
 */
class GameDataIntentRunnable implements Runnable {
    private final MainActivity activity;

    GameDataIntentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = new JSONObject(activity.getIntent().getStringExtra("gameData"));
            LogUtil.log("GameData:" + obj.toString());
            activity.processGameData(obj);
        } catch (JSONException e) {
            LogUtil.log("GameData parse error:" + e.getMessage());
        }
    }
}
