/*
 * Saves per-game records from a successful reply into preferences. Each entry of
 * data.game_record_list with a game_id from "0" to "5" is stored as JSON text under "game_id" plus
 * that id. A later entry with the same id overwrites an earlier one. Request failures and parse
 * errors are ignored, so earlier stored records stay.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GameRecordHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;

    GameRecordHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            String result = new String(bytes, "utf-8");
            JSONObject jsonObject = new JSONObject(result);
            LogUtil.log("保存战绩：" + result);
            // Any status other than "200" leaves the stored records untouched.
            if ("200".equals(jsonObject.optString("status"))) {
                // getJSONObject and getJSONArray throw JSONException when the key is missing, and
                // the empty catch below swallows it, so no record is written.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray game_record_list = dataObject.getJSONArray("game_record_list");
                // An exception partway through the list stops the loop, so entries already saved
                // before it stay written.
                for (int j = 0; j < game_record_list.length(); j++) {
                    JSONObject jsonObject1 = game_record_list.getJSONObject(j);//某个游戏的战绩
                    String game_id = jsonObject1.optString("game_id");

                    // Ids outside "0" to "5" are skipped; for example game_id "3" is stored under
                    // key "game_id3".
                    if ("0".equals(game_id)) {
                        PrefUtils.putString(activity, "game_id0", jsonObject1.toString());

                    } else if ("1".equals(game_id)) {
                        PrefUtils.putString(activity, "game_id1", jsonObject1.toString());
                    } else if ("2".equals(game_id)) {
                        PrefUtils.putString(activity, "game_id2", jsonObject1.toString());
                    } else if ("3".equals(game_id)) {
                        PrefUtils.putString(activity, "game_id3", jsonObject1.toString());
                    } else if ("4".equals(game_id)) {
                        PrefUtils.putString(activity, "game_id4", jsonObject1.toString());
                    } else if ("5".equals(game_id)) {
                        PrefUtils.putString(activity, "game_id5", jsonObject1.toString());
                    }

                }
            }
        } catch (UnsupportedEncodingException | JSONException e) {


        }
    }

    /**
     * Left empty, so a failed request changes no stored record.
     */
    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

    }
}
