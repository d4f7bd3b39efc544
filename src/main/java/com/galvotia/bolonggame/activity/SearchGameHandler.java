/*
 * Turns the last game search response into list rows on the UI thread. On message 0 it reparses
 * the raw JSON kept in SearchGameActivity.lastKeyword and builds one MyGameName for each entry in
 * data.game_list. Each entry gets the single-play and online activity classes that will launch it
 * and is appended to activity.games. gameAdapter is then bound to resultList.
 * SearchGameResponseHandler stores the body and sends message 0 only for a 200 status, and any
 * other what code is ignored here.
 */
package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Message;

import com.galvotia.bolonggame.games.eluosifangkuai.TetrisActivity;
import com.galvotia.bolonggame.games.eluosifangkuai.net.TetrisNetActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessNetActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdNetActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightNetActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgNetActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiNetActivity;
import com.galvotia.bolonggame.games.whoistheundercover.single.CoverMenuActivity;
import com.galvotia.bolonggame.model.MyGameName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchGameHandler extends Handler {

    final SearchGameActivity activity;

    SearchGameHandler(SearchGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                try {
                    // SearchGameResponseHandler sets lastKeyword to the full response body before
                    // sending message 0, so the JSON is parsed a second time here.
                    JSONObject all = new JSONObject(activity.lastKeyword);
                    JSONObject data = all.getJSONObject("data");
                    JSONArray list = data.getJSONArray("game_list");
                    // Entries are appended to games, and this method does not clear the list
                    // first.
                    for (int i = 0; i < list.length(); i++) {
                        MyGameName g = new MyGameName();
                        JSONObject object = list.getJSONObject(i);
                        // getString throws when any field is missing. That ends the loop, games
                        // keeps the entries added before the bad one, and the adapter is still
                        // bound below.
                        g.setGame_id(object.getString("game_id"));
                        g.setGame_name(object.getString("game_name"));
                        g.setLink(object.getString("link"));
                        g.setGame_type(object.getString("game_type"));
                        g.setPlay_count(object.getString("play_count"));
                        g.setIs_pk(object.getString("is_pk"));
                        g.setImage(object.getString("image"));
                        g.setDesc(object.getString("desc"));
                        g.setCategory_id(object.getString("category_id"));
                        // For game_type "2" the classes depend on game_id. For example, id "3"
                        // sets FiveChessActivity for single play and FiveChessNetActivity for
                        // online play. An id outside "0" to "5" leaves both classes unset.
                        if("2".equals(g.getGame_type())) {
                            switch (g.getGame_id()) {
                                case "0":
                                    g.setmSingleClass(PuzzleImgActivity.class);
                                    g.setmClass(PuzzleImgNetActivity.class);
                                    break;
                                case "1":
                                    g.setmSingleClass(SaoLeiActivity.class);
                                    g.setmClass(SaoLeiNetActivity.class);
                                    break;
                                case "2":
                                    g.setmSingleClass(TwozerofoureightActivity.class);
                                    g.setmClass(TwozerofoureightNetActivity.class);
                                    break;
                                case "3":
                                    g.setmSingleClass(FiveChessActivity.class);
                                    g.setmClass(FiveChessNetActivity.class);
                                    break;
                                case "4":
                                    g.setmSingleClass(FlyBirdActivity.class);
                                    g.setmClass(FlyBirdNetActivity.class);
                                    break;
                                case "5":
                                    g.setmSingleClass(TetrisActivity.class);
                                    g.setmClass(TetrisNetActivity.class);
                                    break;
                                default:
                                    break;
                            }
                        }else if("4".equals(g.getGame_type())) {
                            g.setmSingleClass(CoverMenuActivity.class);
                        } else {
                            g.setmSingleClass(NetGameActivity.class);
                            g.setmClass(NetPKGameActivity.class);
                        }
                        activity.games.add(g);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This runs after the catch, so rows parsed before an error are still shown.
                activity.resultList.setAdapter(activity.gameAdapter);
                activity.gameAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
