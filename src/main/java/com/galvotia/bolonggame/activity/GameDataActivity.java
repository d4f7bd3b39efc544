/*
 * Shows a user's game statistics: a profile header and a history list filled from an HTTP POST for
 * single-game data. onCreate finds the views, then initTitleBar creates the shared GameDataResult
 * and fires the first request, then the back and toggle listeners are bound. parseGameData fills
 * result from the response JSON, posts GameDataRefreshTask to the UI thread and signals the
 * handler with message 1002. refreshUserView reads the user detail back out of result.
 * requestPkGameData and requestSingleGameDataWithDialog send a request behind a loading dialog,
 * which they hand to their response handlers.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.GameDataHistoryRecord;
import com.galvotia.bolonggame.model.GameDataResult;
import com.galvotia.bolonggame.model.GameDataUserDetail;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.BitmapUtils;
import com.galvotia.bolonggame.utils.ImageLoaderHelper;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.CircleImageView;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏数据界面
 *
 */
public class GameDataActivity extends BaseActivity {

    private HubaItemTitleBarView titleBar;
    ListView historyList;
    private CircleImageView portraitView;
    private TextView nickNameText;
    private TextView levelText;

    private ToggleButton toggleButton;

    TextView headerText;

    /**
     * Holds the parsed user detail and history records; it is created in initTitleBar before any
     * request is sent, so the parse path always has an object to write into.
     */
    GameDataResult result;

    private void bindListeners() {
        titleBar.setLeftBtnOnclickListener(new GameDataCloseListener(this));
        toggleButton.setOnCheckedChangeListener(new GameDataCheckListener(this));
    }

    private ISocketResponse socketResponse = new GameDataSocketListener(this);

    /**
     * Expects a body shaped like
     * {"status":"200","data":{"user_detail":{...},"history_record_list":[...]}}; any other status
     * skips the parsing but still sends message 1002.
     */
    void parseGameData(String line) {
        try {
            JSONObject gameDataObject = new JSONObject(line);
            String status = gameDataObject.optString("status");
            if ("200".equals(status)) {
                JSONObject dataObject = gameDataObject
                        .getJSONObject("data");
                // getJSONObject and getJSONArray throw if "user_detail" or "history_record_list"
                // is missing, which jumps to the catch and skips message 1002.
                JSONObject userDetailObject = dataObject
                        .getJSONObject("user_detail");
                JSONArray singleGameHistoryArray = dataObject.getJSONArray("history_record_list");
                GameDataUserDetail gameDataUserDetail = new GameDataUserDetail();
                gameDataUserDetail.setUid(userDetailObject.optString("uid"));
                gameDataUserDetail.setPortrait(userDetailObject.optString("portrait"));
                gameDataUserDetail.setLevel(userDetailObject.optString("level"));
                gameDataUserDetail.setNick_name(userDetailObject.optString("nick_name"));
                result.setGameDataUserDetail(gameDataUserDetail);
                LogUtil.log("single" + gameDataUserDetail.getPortrait());
                // Posted before the history list is built and stored, so the user detail is in
                // result by then but the records may not be yet.
                runOnUiThread(new GameDataRefreshTask(this));
                List<GameDataHistoryRecord> historyRecords = new ArrayList<GameDataHistoryRecord>();
                for (int index = 0; index < singleGameHistoryArray.length(); index++) {
                    JSONObject singleGameHistoryObject = singleGameHistoryArray.getJSONObject(index);
                    GameDataHistoryRecord gameDataHistoryRecord = new GameDataHistoryRecord();
                    gameDataHistoryRecord.setGame_id(singleGameHistoryObject.optString("game_id"));
                    gameDataHistoryRecord.setGame_name(singleGameHistoryObject.optString("game_name"));
                    gameDataHistoryRecord.setPlay_count(singleGameHistoryObject.optString("play_count"));
                    gameDataHistoryRecord.setMax_total(singleGameHistoryObject.optString("max_total"));
                    gameDataHistoryRecord.setMax_top(singleGameHistoryObject.optString("max_top"));
                    // Records with game_id "4" or "5" are built but not kept; for ids 1, 4 and 7
                    // the stored list has two entries.
                    if ("4".equals(singleGameHistoryObject.optString("game_id")) || "5".equals(singleGameHistoryObject.optString("game_id"))) {
                        continue;
                    }
                    historyRecords.add(gameDataHistoryRecord);
                }
                result.setGameDataHistoryRecords(historyRecords);

            }
            // Sent after a parse that throws nothing, whatever the status was; a JSONException
            // anywhere above ends the method silently without it.
            handler.sendEmptyMessage(1002);
        } catch (JSONException e) {
        }
    }

    /**
     * Handler that receives message 1002 after each parse.
     */
    public MyHandler handler = new GameDataMessageHandler(this, this);

    private void initTitleBar() {
        titleBar.setTitle("游戏数据");
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);

        // Must exist before loadSingleGameData runs, since the response path writes into it.
        result = new GameDataResult();
        loadSingleGameData();

    }

    /**
     * First load: unlike requestSingleGameDataWithDialog, it always sends look_user_id and shows
     * no dialog.
     */
    private void loadSingleGameData() {
        RequestParams params = new RequestParams();
        // Credentials come from the preference keys "uid" and "token"; "look_user_id" selects
        // whose data is shown.
        params.put("user_id", PrefUtils.get(this, "uid"));
        params.put("auth_key", PrefUtils.get(this, "token"));
        params.put("look_user_id", getIntent().getStringExtra("look_user_id"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gamedata.example/v1/game/get-single-game-data", params, new GameDataSubmitHandler(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.plugin_camera_push_left_in, R.anim.plugin_camera_push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_data);
        findViews();
        initTitleBar();
        bindListeners();


    }

    private void findViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_view);
        historyList = (ListView) findViewById(R.id.history_list);
        portraitView = (CircleImageView) findViewById(R.id.head_icon);
        nickNameText = (TextView) findViewById(R.id.nick_name_text);
        levelText = (TextView) findViewById(R.id.level_text);
        toggleButton = (ToggleButton) findViewById(R.id.settings_toggle);
        headerText = (TextView) findViewById(R.id.header_text);

    }

    @Override
    protected void onDestroy() {
        // Releases the portrait image before the base class tears the activity down.
        if (portraitView != null) {
            BitmapUtils.recycleImageView(portraitView);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("游戏数据页面"); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("游戏数据页面"); // 统计页面
        MobclickAgent.onResume(this);
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketResponse);
        }
    }

    /**
     * 加载PK游戏数据
     */
    final void requestPkGameData() {
        LogUtil.log("getNetData");
        // The dialog is always created but shown only while the activity is not finishing; it goes
        // to NetGameDataHandler together with this activity.
        Dialog dialog = GetWidget.createLoadingDialog(this, "修改中...");
        if (!isFinishing()) {
            dialog.show();
        }
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.get(this, "uid"));
        params.put("auth_key", PrefUtils.get(this, "token"));
        // The viewed-user id is left out only when the extra is exactly the empty string.
        if (!"".equals(getIntent().getStringExtra("look_user_id"))) {
            params.put("look_user_id", getIntent().getStringExtra("look_user_id"));
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gamedata.example/v1/game/get-pk-game-data", params,
                new NetGameDataHandler(this, dialog));

    }

    /**
     * 加载单机游戏数据
     */
    final void requestSingleGameDataWithDialog() {
        // Same endpoint as the first load, but behind a loading dialog and answered by
        // GameDataLoadHandler instead of GameDataSubmitHandler.
        Dialog dialog = GetWidget.createLoadingDialog(this, "修改中...");
        if (!isFinishing()) {
            dialog.show();
        }
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.get(this, "uid"));
        params.put("auth_key", PrefUtils.get(this, "token"));
        if (!"".equals(getIntent().getStringExtra("look_user_id"))) {
            params.put("look_user_id", getIntent().getStringExtra("look_user_id"));
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.gamedata.example/v1/game/get-single-game-data",
                params, new GameDataLoadHandler(this, dialog));

    }

    /**
     * 刷新头像信息
     */
    final void refreshUserView() {
        // Reads the detail that parseGameData stored in result; the level is shown after the "等级："
        // label, and the portrait URL goes to the shared image loader.
        GameDataUserDetail gameDataUserDetail = result.getGameDataUserDetail();
        LogUtil.log("游戏数据头像" + gameDataUserDetail.getPortrait());
        ImageLoaderHelper.getLoader(this).displayImage(gameDataUserDetail.getPortrait(),
                portraitView, ImageLoaderHelper.getDisplayOptions());
        levelText.setText("等级：" + gameDataUserDetail.getLevel());
        nickNameText.setText(gameDataUserDetail.getNick_name());

    }
}
