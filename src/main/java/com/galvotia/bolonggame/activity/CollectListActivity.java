package com.galvotia.bolonggame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.adapter.GameListAdapter;
import com.galvotia.bolonggame.games.eluosifangkuai.TetrisActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiActivity;
import com.galvotia.bolonggame.games.whoistheundercover.single.CoverMenuActivity;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The collected games (ACTION_COLLECTLIST, extra "collect": the reply of /v1/collect/get-list).
 * One's own list (no extra "user_id") lets each game be taken out of the collection.
 */
public class CollectListActivity extends BaseActivity implements View.OnClickListener {
    ListView listView;
    GameListAdapter adapter;
    List<MyGameName> collectList = new ArrayList<MyGameName>();
    String userId;
    MyHandler handler = new CollectListHandler(this, this);
    private ISocketResponse socketListener = new CollectSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list);
        userId = getIntent().getStringExtra("user_id") == null ? "" : getIntent().getStringExtra("user_id");
        HubaItemTitleBarView titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle(getString(R.string.webgame_collect_title));
        titleBar.setLeftBtnOnclickListener(this);
        listView = (ListView) findViewById(R.id.collect_list);
        handler.post(new CollectLoadRunnable(this));
    }

    /** Fills the list from the reply's data.game_list and shows it (message 0). */
    static void handleCollectData(CollectListActivity activity, JSONObject json) {
        JSONArray list = json.optJSONObject("data") == null ? null : json.optJSONObject("data").optJSONArray("game_list");
        activity.collectList.clear();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject object = list.optJSONObject(i);
            MyGameName game = new MyGameName();
            game.setGame_id(object.optString("game_id"));
            game.setGame_name(object.optString("game_name"));
            game.setCategory_id(object.optString("category_id"));
            game.setLink(object.optString("link"));
            game.setGame_type(object.optString("game_type"));
            game.setPlay_count(object.optString("play_count"));
            game.setIs_pk(object.optString("is_pk"));
            game.setImage(object.optString("image"));
            game.setDesc(object.optString("desc"));
            if ("2".equals(game.getGame_type())) {
                switch (game.getGame_id()) {
                    case "0":
                        game.setmSingleClass(PuzzleImgActivity.class);
                        break;
                    case "1":
                        game.setmSingleClass(SaoLeiActivity.class);
                        break;
                    case "2":
                        game.setmSingleClass(TwozerofoureightActivity.class);
                        break;
                    case "3":
                        game.setmSingleClass(FiveChessActivity.class);
                        break;
                    case "4":
                        game.setmSingleClass(FlyBirdActivity.class);
                        break;
                    case "5":
                        game.setmSingleClass(TetrisActivity.class);
                        break;
                }
            } else if ("4".equals(game.getGame_type())) {
                game.setmSingleClass(CoverMenuActivity.class);
            } else {
                game.setmSingleClass(NetGameActivity.class);
            }
            activity.collectList.add(game);
        }
        activity.handler.sendEmptyMessage(0);
    }

    /** A room reply (20012) on this screen: only its message is shown. */
    void handleSocketError(String data) {
        try {
            MToast.show(this, new JSONObject(data).optString("info"), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.open_next, R.anim.close_next);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null)
            MainActivity.instance.socketClient.changeListener(socketListener);
    }
}
