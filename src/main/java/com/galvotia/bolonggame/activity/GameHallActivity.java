/*
 * Lists PK game rooms and moves the user into a room. Room lists are requested in pages over the
 * shared socket client. Replies and join results arrive as broadcasts, handled by two receivers
 * that are registered in onCreate and unregistered in onDestroy. handleRoomsResponse parses a join
 * reply and, on success for a PK game, opens RoomActivity for result. Pull-down and the title's
 * refresh button restart from page "1"; pull-up adds 20 to the page value.
 */
package com.galvotia.bolonggame.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.PkRoomAdapter;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.PkRoomEntry.RoomsEntity;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.widget.PullToRefreshView;
import com.galvotia.bolonggame.widget.PullToRefreshView.OnFooterRefreshListener;
import com.galvotia.bolonggame.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏大厅
 *
 */
public class GameHallActivity extends BaseActivity implements View.OnClickListener,OnFooterRefreshListener,OnHeaderRefreshListener {
    /**
     * Set in onCreate and cleared in onDestroy, so other code sees null once the screen is gone.
     */
    public static GameHallActivity instance;
    GridView gridView;
    PullToRefreshView refreshView;
    PkRoomAdapter adapter;
    public MDialog loadingDialog;
    MDialog enterRoomDialog;
    /**
     * Kept as a string because it goes straight into the request packet; it starts at "1" and
     * grows by 20 on each footer refresh.
     */
    private String page = "1";
    List<RoomsEntity> rooms = new ArrayList<RoomsEntity>();
    private GameHallStringReceiver roomsReceiver;
    private HubaItemTitleBarView titleBar;
    public MyHandler handler = new GameHallMessageHandler(this, this);
    private GameHallRoomsReceiver packetReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pkgamehall2);
        instance = this;
        LogUtil.log("跳转完");
        packetReceiver = new GameHallRoomsReceiver(this);
        // Receivers listen for the actions "com.android.pk" and "android.enter.rooms".
        IntentFilter pkFilter = new IntentFilter("com.android.pk");
        registerReceiver(packetReceiver, pkFilter);
        // Shown while a join is pending; touching outside the dialog does not cancel it.
        enterRoomDialog = GetWidget.createLoadingDialog(this, "正在加入房间");
        enterRoomDialog.setCanceledOnTouchOutside(false);
        roomsReceiver = new GameHallStringReceiver(this);
        IntentFilter filter = new IntentFilter("android.enter.rooms");
        registerReceiver(roomsReceiver, filter);
        initViews();
        // The first request goes out before initTitleBar, which only configures the title bar.
        requestRooms(page);
        initTitleBar();
    }

    private void initViews(){
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_view);
        gridView = (GridView) findViewById(R.id.asyn_grid);
        refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    /**
     * 处理房间信息包
     */
    void handleRoomsResponse(String json) {
        try {
            // Replies are ignored unless this screen is on top, so a join broadcast cannot open a
            // room while the hall is in the background.
            if (isTopActivity(this, "GameHallActivity")) {
                // Removes a comma that sits directly before a closing bracket before parsing, e.g.
                // "[1,2,]" becomes "[1,2]".
                String fixedJson = json.replace(",]", "]");
                JSONObject jsonObject = new JSONObject(fixedJson);
                String status = jsonObject.optString("status");
                String info = jsonObject.optString("info");
                String type = jsonObject.optString("type");
                String room_name = StringUtils.filterText(jsonObject.optString("room_name"));
                LogUtil.log("进入pk1");
                String total_player_num = jsonObject.optString("total_player_num");
                LogUtil.log("进入pk2");
                String second = jsonObject.optString("second");
                String game_name = StringUtils.filterText(jsonObject.optString("game_name"));
                LogUtil.log("进入pk3");
                // Parsed only to check that "players" holds a JSON array; a non-array value
                // throws, and the whole reply is dropped through the catch.
                new JSONArray(jsonObject.optString("players"));
                LogUtil.log(info);
                // Only type "1" is acted on; other types leave enterRoomDialog as it is.
                if (type.equals("1")) {//pk游戏
                    if ("200".equals(status)) {
                        Intent intent = new Intent();
                        intent.setClass(this, RoomActivity.class);
                        intent.putExtra("isAddRoom", "1");
                        intent.putExtra("house_owner_uid", jsonObject.optString("home_owner_uid"));
                        intent.putExtra("room_id", jsonObject.optString("room_id"));
                        intent.putExtra("room_name", room_name);
                        intent.putExtra("game_id", jsonObject.optString("game_id"));
                        // Forwards the reply string unchanged, not the comma-fixed copy.
                        intent.putExtra("data", json);
                        intent.putExtra("time", second);
                        intent.putExtra("total_player_num", total_player_num);
                        intent.putExtra("game_url", jsonObject.optString("game_url"));
                        intent.putExtra("game_name", game_name);
                        // Opened for result with request code 3, and GameHallDismissThread is
                        // started right after.
                        startActivityForResult(intent, 3);
                        new GameHallDismissThread(this).start();
                    } else {
                        MToast.show(GameHallActivity.this, "房间已满或者不存在", 1000);
                        // The join dialog is dismissed only while the activity is not finishing.
                        if (!isFinishing()) {
                            enterRoomDialog.dismiss();
                        }
                    }

                }
            }
        } catch (JSONException e) {
        }

    }

    /**
     * getShortClassName can return a package-relative name such as ".activity.GameHallActivity",
     * so a substring test is used rather than equality; aContext is only checked for null, and the
     * service is looked up on this activity.
     */
    private boolean isTopActivity(Context aContext, String activityName) {
        if ((aContext == null) || TextUtils.isEmpty(activityName)) {
            return false;
        } else {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String currentActivityName = cn.getShortClassName();
            return (-1 != currentActivityName.indexOf(activityName));
        }
    }

    /**
     * 初始化title
     */
    private void initTitleBar() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);
        titleBar.setTitle("游戏大厅");
        titleBar.setRightBtnText("刷新");
    }

    private void requestRooms(String page) {
        // A new dialog is created on every call and replaces the field; it is shown only when a
        // packet is actually sent.
        loadingDialog = GetWidget.createLoadingDialog(this, this.getString(R.string.load_text));
        loadingDialog.setCanceledOnTouchOutside(false);
        // Sends only with a live socket client and the preference "status" equal to "1"; otherwise
        // nothing is sent and no dialog appears.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null && "1".equals(PrefUtils.get(this, "status"))) {
            String user_session_id = PrefUtils.get(this, "uid");
            Packet packet1 = new Packet();
            // Packs the user id, the page value and the literal "20" into the request bytes.
            byte[] str_packet = PacketBuilder.buildPkDataPacket(user_session_id, page, "20");
            packet1.pack(str_packet);
            MainActivity.instance.socketClient.send(packet1);
            if (!isFinishing()) {
                loadingDialog.show();
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Sets result code 0 and finishes without calling super, so the slide animation replaces
        // the default back handling.
        setResult(0);
        finish();
        overridePendingTransition(R.anim.plugin_camera_push_left_in, R.anim.plugin_camera_push_left_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_left_btn:
                finish();
                break;
            case R.id.title_btn_right:
                // Same reset as pull-down: the page goes back to "1", the cached rooms are cleared
                // and the adapter is dropped.
                page = "1";
                rooms.clear();
                adapter = null;
                requestRooms(page);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Both receivers registered in onCreate are unregistered here, after the loading dialog is
        // dismissed.
        if (packetReceiver != null) {
            unregisterReceiver(packetReceiver);
        }
        if (roomsReceiver != null) {
            unregisterReceiver(roomsReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("游戏大厅页面"); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("游戏大厅页面"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Adds 20 to the numeric value, so successive pulls give "21" and then "41";
        // Integer.valueOf throws if page ever holds a non-number.
        page = Integer.valueOf(page) + 20 + "";
        requestRooms(page);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        page = "1";
        rooms.clear();
        adapter = null;
        requestRooms(page);
    }

}
