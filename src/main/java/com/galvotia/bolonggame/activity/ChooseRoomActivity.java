package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.RoomListAdapter;
import com.galvotia.bolonggame.model.RefreshRoom;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rooms of one PK game (ACTION_CHOOSEROOM with game_id, game_url, game_type, game_name): the
 * waiting rooms (20002), joining one (20003, with its password where it has one), a quick match
 * (20012) and creating a room (CreateRoomActivity).
 */
public class ChooseRoomActivity extends BaseActivity implements View.OnClickListener {
    List<RefreshRoom> roomList = new ArrayList<RefreshRoom>();
    RoomListAdapter adapter;
    MDialog loadingDialog;
    EditText passwordInput;
    TextView passwordConfirmButton;
    private final ChooseRoomSocketListener socketListener = new ChooseRoomSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_room);
        HubaItemTitleBarView titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_view);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBar.setTitle(getIntent().getStringExtra("game_name"));
        titleBar.setRightBtnText("创建房间");
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);
        loadingDialog = GetWidget.createLoadingDialog(this, "正在加入房间");
        ListView listView = (ListView) findViewById(R.id.room_list);
        adapter = new RoomListAdapter(this, roomList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ChooseRoomItemClickListener(this));
        findViewById(R.id.room_refresh).setOnClickListener(this);
        findViewById(R.id.room_quick).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
        send(PacketBuilder.buildRefreshHallPacket(this, getIntent().getStringExtra("game_id")));
    }

    final void send(byte[] data) {
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            Packet packet = new Packet();
            packet.pack(data);
            MainActivity.instance.socketClient.send(packet);
        }
    }

    /** Joins the room at position of the list. */
    static void enterRoom(ChooseRoomActivity activity, int position) {
        RefreshRoom room = activity.roomList.get(position);
        Intent intent = activity.getIntent();
        if (!activity.isFinishing()) {
            activity.loadingDialog.show();
            // closes the dialog if no reply to the join comes
            new Handler().postDelayed(new ChooseRoomDismissRunnable(activity), 10000);
        }
        activity.send(PacketBuilder.buildAddGamePacket(activity, room.getHouse_owner_uid(), intent.getStringExtra("game_id"),
                StringUtils.decode(room.getRoom_name()), intent.getStringExtra("game_name"),
                PrefUtils.getString(activity, "nick_name"), PrefUtils.getString(activity, "level"), "1",
                intent.getStringExtra("game_url")));
    }

    /** The 20002 reply: the game's waiting rooms. */
    final void handleCreateRoom(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if ("200".equals(json.optString("status"))) {
                roomList.clear();
                roomList.addAll(Arrays.asList(new Gson().fromJson(json.optString("rooms"), RefreshRoom[].class)));
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /** The 20003 reply: a room that was joined opens. */
    final void handleEnterRoom(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if ("200".equals(json.optString("status")) && "1".equals(json.optString("type"))) {
                openRoom(json, message);
            } else if (!"0".equals(json.optString("type"))) {
                MToast.show(this, "房间已满或者不存在", 1000);
            }
        } catch (Exception e) {
        }
    }

    /** The 20012 reply (quick match): the room found or opened, else the server's info. */
    final void handleSocketError(String message) {
        if (!isFinishing()) {
            loadingDialog.hide();
        }
        try {
            JSONObject json = new JSONObject(message);
            if ("200".equals(json.optString("status"))) {
                openRoom(json, message);
            } else {
                MToast.show(this, json.optString("info"), 1000);
            }
        } catch (Exception e) {
        }
    }

    private void openRoom(JSONObject json, String message) {
        Intent intent = new Intent(this, RoomActivity.class);
        intent.putExtra("isAddRoom", "1");
        intent.putExtra("house_owner_uid", json.optString("home_owner_uid"));
        intent.putExtra("room_id", json.optString("room_id"));
        intent.putExtra("room_name", StringUtils.decode(json.optString("room_name")));
        intent.putExtra("game_id", json.optString("game_id"));
        intent.putExtra("data", message);
        intent.putExtra("time", json.optString("second"));
        intent.putExtra("total_player_num", json.optString("total_player_num"));
        intent.putExtra("game_url", json.optString("game_url"));
        intent.putExtra("game_name", StringUtils.decode(json.optString("game_name")));
        startActivityForResult(intent, 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_btn:
                finish();
                break;
            case R.id.title_btn_right:
                Intent intent = new Intent(this, CreateRoomActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
            case R.id.room_refresh:
                send(PacketBuilder.buildRefreshHallPacket(this, getIntent().getStringExtra("game_id")));
                break;
            case R.id.room_quick:
                if (!isFinishing()) {
                    loadingDialog.show();
                }
                send(PacketBuilder.buildGameFastPacket(this, getIntent().getStringExtra("game_id"),
                        getIntent().getStringExtra("game_name"), getIntent().getStringExtra("game_url")));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
