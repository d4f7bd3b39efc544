package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.HashEncoder;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MToast;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Creates a room for a PK game (the extras of ChooseRoomActivity): its name, time limit, number
 * of players and, when chosen, a password; the server's reply (20001) opens the room.
 */
public class CreateRoomActivity extends BaseActivity implements View.OnClickListener {
    final List<String> timeOptions = Arrays.asList("30", "60", "90", "120", "180");
    final List<String> operationOptions = Arrays.asList("2", "3", "4", "5", "6");
    final List<String> inviteChoices = Arrays.asList("是", "否");
    String selectedTime = "60";
    String selectedOperation = "2";
    TextView timeText;
    TextView operationText;
    TextView inviteChoiceText;
    /** The password row, shown when the room gets a password, and its divider. */
    View inviteRow;
    View inviteRowLine;
    EditText nameInput;
    EditText passwordInput;
    private final CreateRoomSocketListener socketListener = new CreateRoomSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_room);
        HubaItemTitleBarView titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_view);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("创建房间");
        titleBar.setLeftBtnOnclickListener(this);
        nameInput = (EditText) findViewById(R.id.create_room_name);
        nameInput.setText(PrefUtils.getString(this, "nick_name") + "的房间");
        passwordInput = (EditText) findViewById(R.id.create_room_pwd);
        timeText = (TextView) findViewById(R.id.create_room_time);
        operationText = (TextView) findViewById(R.id.create_room_players);
        inviteChoiceText = (TextView) findViewById(R.id.create_room_lock);
        inviteRow = findViewById(R.id.create_room_pwd_row);
        inviteRowLine = findViewById(R.id.create_room_pwd_line);
        timeText.setText(selectedTime + "s");
        operationText.setText(selectedOperation);
        inviteChoiceText.setText("否");
        timeText.setOnClickListener(this);
        operationText.setOnClickListener(this);
        inviteChoiceText.setOnClickListener(this);
        findViewById(R.id.create_room_ok).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }

    private void pick(Dialog dialog, AdapterView.OnItemClickListener listener) {
        ((ListView) dialog.findViewById(R.id.mlistview)).setOnItemClickListener(listener);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        Dialog dialog;
        switch (v.getId()) {
            case R.id.title_bar_left_btn:
                finish();
                break;
            case R.id.create_room_time:
                dialog = GetWidget.list(this, timeOptions);
                pick(dialog, new RoomNumberClickListener(this, dialog));
                break;
            case R.id.create_room_players:
                dialog = GetWidget.list(this, operationOptions);
                pick(dialog, new RoomOptionClickListener(this, dialog));
                break;
            case R.id.create_room_lock:
                dialog = GetWidget.list(this, inviteChoices);
                pick(dialog, new InviteChoiceClickListener(this, dialog));
                break;
            case R.id.create_room_ok:
                createRoom();
                break;
            default:
                break;
        }
    }

    /** The room keeps the password encoded (HashEncoder), as ChooseRoomActivity compares it. */
    final void createRoom() {
        String name = nameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (name.length() == 0) {
            MToast.show(this, "请输入房间名", 1000);
            return;
        }
        if (inviteRow.getVisibility() == View.VISIBLE && password.length() == 0) {
            MToast.show(this, "请输入房间密码", 1000);
            return;
        }
        if (MainActivity.instance == null || MainActivity.instance.socketClient == null) {
            MToast.show(this, "连接已断开", 1000);
            return;
        }
        Intent intent = getIntent();
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildCreateRoomPacket(this, PrefUtils.getString(this, "nick_name"), name,
                intent.getStringExtra("game_name"), intent.getStringExtra("game_url"), intent.getStringExtra("game_id"),
                selectedOperation, "1", PrefUtils.getString(this, "level"), selectedTime,
                inviteRow.getVisibility() == View.VISIBLE ? HashEncoder.encode(password) : ""));
        MainActivity.instance.socketClient.send(packet);
    }

    /** The 20001 reply: the new room opens. */
    final void onCreateRoomResponse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (!"200".equals(json.optString("status"))) {
                MToast.show(this, json.optString("info"), 1000);
                return;
            }
            Intent intent = new Intent(this, RoomActivity.class);
            intent.putExtra("isAddRoom", "0");
            intent.putExtra("house_owner_uid", json.optString("home_owner_uid"));
            intent.putExtra("room_id", json.optString("room_id"));
            intent.putExtra("room_name", StringUtils.decode(json.optString("room_name")));
            intent.putExtra("game_id", json.optString("game_id"));
            intent.putExtra("data", message);
            intent.putExtra("time", json.optString("second"));
            intent.putExtra("total_player_num", json.optString("total_player_num"));
            intent.putExtra("game_url", json.optString("game_url"));
            intent.putExtra("game_name", StringUtils.decode(json.optString("game_name")));
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
