package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.adapter.RoomAdapter;
import com.galvotia.bolonggame.adapter.RoomFriendAdapter;
import com.galvotia.bolonggame.games.eluosifangkuai.net.TetrisNetActivity;
import com.galvotia.bolonggame.games.fivechess.FiveChessNetActivity;
import com.galvotia.bolonggame.games.flybird2.main.FlyBirdNetActivity;
import com.galvotia.bolonggame.games.game2048.TwozerofoureightNetActivity;
import com.galvotia.bolonggame.games.pintu2.PuzzleImgNetActivity;
import com.galvotia.bolonggame.games.saolei.SaoLeiNetActivity;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.model.Group;
import com.galvotia.bolonggame.model.RoomMsg;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.SocketMessageHandler;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间: the players of a PK room and whether they are ready. The owner begins once all are
 * ready; every player then plays the room's game against its time limit and the score goes to the
 * room; the ranking opens GameOverActivity, closing it waits in the room again (20017). Friends
 * can be invited (RoomFriendAdapter) and the room's stored messages are listed (RoomAdapter).
 * Reached with the extras isAddRoom, house_owner_uid, room_id, room_name, game_id, data (the
 * server's reply with the players), time, total_player_num, game_url and game_name.
 */
public class RoomActivity extends BaseActivity implements View.OnClickListener {
    static final int REQUEST_GAME = 1;
    static final int REQUEST_GAME_OVER = 2;

    /** The open room, or null. */
    public static RoomActivity instance;
    String ownerUid;
    String gameId;
    String roomName;
    String gameName;
    String gameUrl;
    String time;
    boolean owner;
    /** The players as the server last sent them. */
    JSONArray players = new JSONArray();
    final List<String> playerRows = new ArrayList<String>();
    ArrayAdapter<String> playerAdapter;
    final List<RoomMsg> messages = new ArrayList<RoomMsg>();
    RoomAdapter messageAdapter;
    final List<Child> friends = new ArrayList<Child>();
    RoomFriendAdapter friendAdapter;
    ListView friendList;
    Button readyButton;
    final RoomSocketListener socketListener = new RoomSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        instance = this;
        Intent intent = getIntent();
        ownerUid = intent.getStringExtra("house_owner_uid");
        gameId = intent.getStringExtra("game_id");
        roomName = intent.getStringExtra("room_name");
        gameName = intent.getStringExtra("game_name");
        gameUrl = intent.getStringExtra("game_url");
        time = intent.getStringExtra("time");
        owner = PrefUtils.getString(this, "uid").equals(ownerUid);
        // the room that invitations and the room chat name
        if (MainActivity.instance != null) {
            MainActivity.instance.stateText = gameId;
            MainActivity.instance.ownerText = ownerUid;
            MainActivity.instance.tokenText = roomName;
            MainActivity.instance.nameText = gameName;
            MainActivity.instance.extraText = gameUrl;
        }
        HubaItemTitleBarView titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar_view);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBar.setTitle(roomName);
        titleBar.setRightBtnText("聊天");
        titleBar.setLeftBtnOnclickListener(this);
        titleBar.setRightBtnOnclickListener(this);
        ((TextView) findViewById(R.id.room_info)).setText(gameName + "  限时" + time + "秒  "
                + intent.getStringExtra("total_player_num") + "人房");
        playerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, playerRows);
        ((ListView) findViewById(R.id.room_players)).setAdapter(playerAdapter);
        messageAdapter = new RoomAdapter(this, messages);
        ((ListView) findViewById(R.id.room_messages)).setAdapter(messageAdapter);
        friendAdapter = new RoomFriendAdapter(this, friends);
        friendList = (ListView) findViewById(R.id.room_friends);
        friendList.setAdapter(friendAdapter);
        readyButton = (Button) findViewById(R.id.room_ready);
        readyButton.setText(owner ? "开始游戏" : "准备");
        readyButton.setOnClickListener(this);
        findViewById(R.id.room_invite).setOnClickListener(this);
        try {
            showPlayers(new JSONObject(intent.getStringExtra("data")).getJSONArray("players"));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.instance != null) {
            if (MainActivity.instance.socketClient != null) {
                MainActivity.instance.socketClient.changeListener(socketListener);
            }
            messages.clear();
            messages.addAll(MainActivity.instance.getFriendDb().queryRoomMsgs(ownerUid));
            messageAdapter.notifyDataSetChanged();
        }
    }

    /** One row a player: name, owner, ready, score. */
    final void showPlayers(JSONArray list) {
        players = list;
        playerRows.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject player = list.optJSONObject(i);
            String uid = player.optString("uid");
            String row = StringUtils.decode(player.optString("user_name"))
                    + (uid.equals(ownerUid) ? "（房主）" : "1".equals(player.optString("ready")) ? "  已准备" : "  未准备");
            if (player.optString("record").length() > 0) {
                row += "  得分：" + player.optString("record");
            }
            playerRows.add(row);
            if (!owner && uid.equals(PrefUtils.getString(this, "uid"))) {
                readyButton.setText("1".equals(player.optString("ready")) ? "取消准备" : "准备");
            }
        }
        playerAdapter.notifyDataSetChanged();
    }

    final void onRoomResponse(int code, String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (Exception e) {
            return;
        }
        boolean ok = "200".equals(json.optString("status"));
        switch (code) {
            case 20003:
            case 20004:
            case 20007:
            case 20017:
                if (ok) {
                    showPlayers(json.optJSONArray("players"));
                } else {
                    MToast.show(this, json.optString("info"), 1000);
                }
                break;
            case 20005:
                if (ok) {
                    showPlayers(json.optJSONArray("players"));
                    startGame();
                } else {
                    MToast.show(this, json.optString("info"), 1000);
                }
                break;
            case 20006:
                for (int i = 0; i < players.length(); i++) {
                    JSONObject player = players.optJSONObject(i);
                    if (player.optString("uid").equals(json.optString("uid"))) {
                        try {
                            player.put("record", json.optString("record"));
                        } catch (JSONException e) {
                        }
                    }
                }
                showPlayers(players);
                break;
            case 20010:
                if (ok) {
                    Intent intent = new Intent(this, GameOverActivity.class);
                    intent.putExtra("titleText", roomName);
                    intent.putExtra("data", data);
                    startActivityForResult(intent, REQUEST_GAME_OVER);
                } else {
                    MToast.show(this, json.optString("info"), 1000);
                }
                break;
            case 20011:
                MToast.show(this, json.optString("info"), 1000);
                finish();
                break;
            default:
                SocketMessageHandler.handle(this, data, code);
                break;
        }
    }

    /** The room's game: the built-in ones by their id, a web game otherwise. */
    final void startGame() {
        Class<?> game;
        switch (String.valueOf(gameId)) {
            case "0":
                game = PuzzleImgNetActivity.class;
                break;
            case "1":
                game = SaoLeiNetActivity.class;
                break;
            case "2":
                game = TwozerofoureightNetActivity.class;
                break;
            case "3":
                game = FiveChessNetActivity.class;
                break;
            case "4":
                game = FlyBirdNetActivity.class;
                break;
            case "5":
                game = TetrisNetActivity.class;
                break;
            default:
                game = NetPKGameActivity.class;
                break;
        }
        Intent intent = new Intent(this, game);
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", gameName);
        intent.putExtra("game_url", gameUrl);
        intent.putExtra("house_owner_uid", ownerUid);
        intent.putExtra("room_name", roomName);
        intent.putExtra("time", time);
        intent.putExtra("is_Pk", "1");
        startActivityForResult(intent, REQUEST_GAME);
    }

    final void send(byte[] data) {
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            Packet packet = new Packet();
            packet.pack(data);
            MainActivity.instance.socketClient.send(packet);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_btn:
                onBackPressed();
                break;
            case R.id.title_btn_right:
                startActivity(new Intent("com.galvotia.bolonggame.ACTION_ROOMCHAT"));
                break;
            case R.id.room_ready:
                if (owner) {
                    send(PacketBuilder.buildGameBeginPacket(this, gameId, roomName, "1"));
                } else {
                    send(PacketBuilder.buildReadyGamePacket(this, ownerUid, gameId, roomName, PrefUtils.getString(this, "level")));
                }
                break;
            case R.id.room_invite:
                if (friendList.getVisibility() == View.VISIBLE) {
                    friendList.setVisibility(View.GONE);
                } else {
                    friends.clear();
                    if (MainActivity.instance != null && MainActivity.instance.friendGroups != null) {
                        for (Group group : MainActivity.instance.friendGroups) {
                            friends.addAll(group.getChildList());
                        }
                    }
                    friendAdapter.notifyDataSetChanged();
                    friendList.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /** Leaving: the owner dismisses the room, the others leave it. */
    @Override
    public void onBackPressed() {
        if (owner) {
            send(PacketBuilder.buildGameDismissPacket(this, ownerUid, gameId));
        } else {
            send(PacketBuilder.buildExitGamePacket(this, ownerUid, gameId));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GAME_OVER && resultCode == 1) {
            send(PacketBuilder.buildAgainGamePacket(this, gameId, gameName, gameUrl, ownerUid, roomName,
                    PrefUtils.getString(this, "level")));
        }
    }

    /** Opens the space of a message's sender (RoomAdapter). */
    public void lookUserZone(String uid) {
        RequestParams params = new RequestParams();
        params.put("user_id", PrefUtils.getString(this, "uid"));
        params.put("auth_key", PrefUtils.getString(this, "token"));
        params.put("look_user_id", uid);
        new AsyncHttpClient().post("https://api.game.example/v1/user/look-user-zone", params, new UserZoneCallback(this, uid));
    }

    /** Deletes a stored room message (RoomAdapter's long press). */
    public void deleteMessage(int position) {
        RoomMsg message = messages.remove(position);
        if (MainActivity.instance != null) {
            MainActivity.instance.getFriendDb().deleteRoomMsg(message.getRoom_id());
        }
        messageAdapter.notifyDataSetChanged();
    }

    public void refreshFriendAdapter() {
        friendAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
            if (MainActivity.instance != null) {
                MainActivity.instance.stateText = "";
                MainActivity.instance.ownerText = "";
                MainActivity.instance.tokenText = "";
                MainActivity.instance.nameText = "";
                MainActivity.instance.extraText = "";
            }
        }
    }
}
