package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game list of one game type (/v1/game/get-list with game_type), shown on the home page.
 */
class GameNameListHandler extends AsyncHttpResponseHandler {
    private final MainActivity activity;
    private final int gameType;

    GameNameListHandler(MainActivity activity, int gameType) {
        this.activity = activity;
        this.gameType = gameType;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            JSONObject obj = new JSONObject(new String(body, "utf-8"));
            LogUtil.log("game_type " + gameType + ": " + obj);
            if ("200".equals(obj.optString("status"))) {
                activity.processGameData(obj.getJSONObject("data"));
            }
        } catch (java.io.UnsupportedEncodingException | JSONException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }
}
