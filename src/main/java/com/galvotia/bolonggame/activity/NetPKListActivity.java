/*
 * Shows a list of PK games and turns socket replies into entering a game room. While resumed, the
 * screen makes socketListener the listener of MainActivity.instance.socketClient. Each reply is
 * posted through handler with its code as msg.what. Code 20012 goes to handleRoomResponse, which
 * opens the room screen through an implicit intent when the status is "200"; other nonzero codes
 * go to SocketMessageHandler. Message 0, sent by parseGameList after it refills gameNames,
 * rebuilds the list adapter.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.GameListAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.SocketMessageHandler;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对战精彩有趣的游戏
 */
public class NetPKListActivity extends BaseActivity implements View.OnClickListener{

    private HubaItemTitleBarView titleBar;
    ListView listView;
    /**
     * Shared state: parseGameList fills it and the what-0 branch of handler hands it to a new
     * GameListAdapter.
     */
    List<MyGameName> gameNames;
    /**
     * Null until the first what-0 message, so handleRoomResponse checks it before hiding the
     * adapter's loading dialog.
     */
    GameListAdapter games;
    int count;
    /**
     * Dispatches on msg.what: zero means the game list is ready, and any other value is a socket
     * reply code with the reply text in msg.obj.
     */
    private MyHandler handler = new MyHandler(this) {
        @Override
        protected void handleMessage(Message msg, Activity activity) {
            super.handleMessage(msg, activity);
            if (msg.what != 0) {
                // socket replies (what = the code), posted by socketListener
                if (msg.what == 20012) {
                    handleRoomResponse((String) msg.obj);
                } else {
                    SocketMessageHandler.handle(activity, (String) msg.obj, msg.what);
                }
                return;
            }
            // Builds a fresh adapter over whatever list gameNames holds right now, so a list
            // reference replaced by loadGameList is also picked up.
            games = new GameListAdapter(NetPKListActivity.this, gameNames, false, false, "");
            listView.setAdapter(games);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pplist);
        initViews();
        loadGameList();
    }

    private void initViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.index_title_bar);

        listView = (ListView) findViewById(R.id.pp_list_view);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setLeftBtnOnclickListener(this);
    }

    private void loadGameList() {
        // Replaces the list reference; the handler's what-0 branch reads whichever list the field
        // holds when the message arrives.
        gameNames = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Expects data.game_list to hold both the pk_mini_game and web_game arrays; if either is
     * missing, getJSONArray throws JSONException before the title or the list is touched.
     */
    private void parseGameList(JSONObject obj) throws JSONException {
        JSONObject tempObj = obj.getJSONObject("data");
        JSONArray net_pk_game = tempObj.getJSONObject("game_list").getJSONArray("pk_mini_game");
        JSONArray net_normal_game = tempObj.getJSONObject("game_list").getJSONArray("web_game");
        JSONArray array ;

        // PK games take priority: web games are shown only when the PK array is empty. Example: 0
        // PK games and 3 web games give the title 精品页游 and three rows; if both arrays are empty
        // the current title stays and the list ends up empty.
        if (net_pk_game.length() > 0) {
            array = net_pk_game;
            titleBar.setTitle("PK微游戏");
        } else if (net_normal_game.length() > 0) {
            array = net_normal_game;
            titleBar.setTitle("精品页游");
        } else {
            array = new JSONArray();
        }
        LogUtil.log(array.toString());
        gameNames.clear();
        // optString gives an empty string for a missing field, so an entry with gaps still becomes
        // a row; every row is tied to NetGameActivity.
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            MyGameName gameName = new MyGameName();
            gameName.setCategory_id(jsonObject.optString("category_id"));
            gameName.setGame_name(jsonObject.optString("game_name"));
            gameName.setPlay_count(jsonObject.optString("play_count"));
            gameName.setGame_id(jsonObject.optString("game_id"));
            gameName.setmSingleClass(NetGameActivity.class);
            gameName.setLink(jsonObject.optString("link"));
            gameName.setGame_type(jsonObject.optString("game_type"));
            gameName.setDesc(jsonObject.optString("desc"));
            gameName.setIs_pk(jsonObject.optString("is_pk"));
            gameName.setImage(jsonObject.optString("image"));
            gameNames.add(gameName);
        }
        // Hands the refilled list to the UI through the handler's what-0 branch.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the reverse slide animation on leaving; the title-bar back button uses the same
        // pair.
        overridePendingTransition(R.anim.out_left_in, R.anim.out_right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_left_btn:
                finish();
                overridePendingTransition(R.anim.out_left_in, R.anim.out_right_out);
                break;
        }
    }

    private ISocketResponse socketListener = new ISocketResponse() {
        @Override
        public void onSocketResponse(String data) {
        }

        @Override
        public void onSocketResponse(int code, String data) {
            // Only this code-carrying callback forwards anything; code and text travel as one
            // Message so all handling happens inside handler.
            handler.obtainMessage(code, data).sendToTarget();
        }
    };

    /*
     * 	处理房间返回消息体
     */
    public void handleRoomResponse(String str) {
        // The dialog belongs to the adapter, so there is nothing to hide before the list has been
        // shown; it is also skipped while the activity is finishing.
        if (!NetPKListActivity.this.isFinishing() && games != null) {
            games.loadingDialog.hide();
        }
        try {
            JSONObject result = new JSONObject(str);
            String status = result.optString("status");
            String info = result.optString("info");
            LogUtil.log("进入pk");
            String room_name = StringUtils.decode(result.optString("room_name"));
            LogUtil.log("进入pk1");

            String total_player_num = result.optString("total_player_num");
            LogUtil.log("进入pk2");

            String second = result.optString("second");
            String game_name = StringUtils.decode(result.optString("game_name"));
            LogUtil.log("进入pk3");

            // players is decoded and parsed before the status check, so text that is not a JSON
            // array ends the method in the catch, even for a 200 reply.
            String playersData = StringUtils.decodeJson(result.optString("players"));
            JSONArray playersArray = new JSONArray(playersData);
            LogUtil.log("进入pk4");

            // Only status "200" opens the room; any other status ends here with just the dialog
            // hidden.
            if ("200".equals(status)) {
                Intent i = new Intent();
                i.setAction("com.galvotia.bolonggame.ACTION_ROOM");
                i.putExtra("isAddRoom", "1");
                i.putExtra("room_id", result.optString("room_id"));
                // Owner, game id and game URL all come from the first player entry; an empty
                // players array makes getJSONObject(0) throw, and no room opens.
                String house_owner_uid = playersArray.getJSONObject(0).optString("home_owner_uid");
                LogUtil.log("进入pk5");

                i.putExtra("house_owner_uid", house_owner_uid);
                i.putExtra("room_name", room_name);
                i.putExtra("game_id", playersArray.getJSONObject(0).optString("game_id"));
                LogUtil.log("进入pk6");

                // The whole reply text is passed along as data, next to the fields picked out of
                // it.
                i.putExtra("data", str);
                i.putExtra("time", second);
                i.putExtra("total_player_num", total_player_num);
                LogUtil.log("进入pk7");

                i.putExtra("game_url", playersArray.getJSONObject(0).optString("game_url"));
                LogUtil.log("进入pk8");

                i.putExtra("game_name",game_name);
                startActivityForResult(i,0);
                overridePendingTransition(R.anim.main_in, R.anim.main_out);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PK更多游戏页面"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PK更多游戏页面"); //统计页面
        MobclickAgent.onResume(this);
        // Each resume points the shared socket client at this screen's listener, so replies come
        // here while the screen is in front; the checks skip this when no client exists yet.
        if(MainActivity.instance!=null){
            if(MainActivity.instance.socketClient!=null){
                MainActivity.instance.socketClient.changeListener(socketListener);
            }
        }
    }
}
