package com.galvotia.bolonggame.rooms;

import static com.galvotia.bolonggame.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.Peer;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.ChooseRoomActivity;
import com.galvotia.bolonggame.activity.CreateRoomActivity;
import com.galvotia.bolonggame.activity.GameDataActivity;
import com.galvotia.bolonggame.activity.GameHallActivity;
import com.galvotia.bolonggame.activity.GameOverActivity;
import com.galvotia.bolonggame.activity.InviteDialogActivity;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.activity.PKDataActivity;
import com.galvotia.bolonggame.activity.RoomActivity;
import com.galvotia.bolonggame.activity.RoomChatActivity;
import com.galvotia.bolonggame.app.MyApp;
import com.galvotia.bolonggame.games.fivechess.FiveChessNetActivity;
import com.galvotia.bolonggame.model.GameNetDataHistoryRecord;
import com.galvotia.bolonggame.model.RoomMsg;
import com.galvotia.bolonggame.socket.service.Packet;
import com.galvotia.bolonggame.utils.HashEncoder;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.PacketBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.TimerTask;

import stubserver.Passwords;
import stubserver.User;

/**
 * PK rooms between the app (user a, through MainActivity's socket) and a second client (user b,
 * raw frames) over the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    @Rule public StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private User a;
    private User b;
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        a = server.state().addUser("13800000031", Passwords.base64("pa"));
        b = server.state().addUser("13800000032", Passwords.base64("pb"));
        top(MainActivity.class);
        for (String[] pref : new String[][] {{"username", a.mobile}, {"mobile", a.mobile}, {"pwd", new MessageBuilder().encode("pa")}, {"uid", a.uid},
                {"nick_name", "A"}, {"portrait", ""}, {"level", "1"}}) {
            PrefUtils.put(app, pref[0], pref[1]);
        }
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        waitFor(() -> server.state().online(a.uid) != null && !PrefUtils.getString(app, "token").isEmpty());
        peer = new Peer(b, "pb");
    }

    @After
    public void tearDown() throws Exception {
        peer.socket.close();
        if (main.socketClient != null) {
            main.socketClient.close();
        }
        MyApp.inGame = false;
        MyApp.toggled = false;
    }

    @Test
    public void createJoinReadyBeginScoresRankingAndPlayAgain() throws Exception {
        // the PK button of Gomoku on the home page
        GridView games = (GridView) main.findViewById(R.id.grid_hot_game);
        waitFor(() -> games.getAdapter() != null && games.getAdapter().getCount() > 3);
        games.getAdapter().getView(3, null, games).findViewById(R.id.ID_PK_START_EACHER).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        while (!"com.galvotia.bolonggame.ACTION_CHOOSEROOM".equals(pick.getAction())) {
            pick = shadowOf(app).getNextStartedActivity();
        }
        ChooseRoomActivity choose = Robolectric.buildActivity(ChooseRoomActivity.class, pick).setup().get();
        choose.findViewById(R.id.title_btn_right).performClick();
        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        create.findViewById(R.id.create_room_ok).performClick();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, waitStarted(RoomActivity.class)).setup().get();

        // b, a friend, is invited and joins
        server.state().addFriend(a.uid, b.uid);
        main.requestFriendList();
        ListView friends = (ListView) room.findViewById(R.id.room_friends);
        waitFor(() -> {
            room.findViewById(R.id.room_invite).performClick();
            return friends.getVisibility() == View.VISIBLE && friends.getAdapter().getCount() == 1;
        });
        friends.getAdapter().getView(0, null, friends).findViewById(R.id.invite).performClick();
        assertEquals(a.uid, peer.read(20018).getString("house_owner_uid"));
        peer.send(20003, roomPacket(a).put("user_name", StringUtils.encode("B")).put("type", "1"));
        assertEquals("1", peer.read(20003).getString("type"));
        ListAdapter players = ((ListView) room.findViewById(R.id.room_players)).getAdapter();
        waitFor(() -> players.getCount() == 2);
        peer.send(20004, roomPacket(a));
        waitFor(() -> players.getItem(1).toString().contains("已准备"));

        room.findViewById(R.id.room_ready).performClick();
        FiveChessNetActivity game = Robolectric.buildActivity(FiveChessNetActivity.class,
                waitStarted(FiveChessNetActivity.class)).setup().get();
        assertEquals("200", peer.read(20005).getString("status"));
        assertTrue(MyApp.inGame);
        peer.send(20006, roomPacket(a).put("record", "5"));
        peer.send(20010, roomPacket(a));
        assertEquals("100", peer.read(20010).getString("status"));
        // the room's 60 s run out: the game ends with the moves held out (none)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(game.isFinishing());
        assertFalse(MyApp.inGame);
        JSONArray ranking = peer.read(20010).getJSONObject("game_record").getJSONArray("user_list");
        assertEquals(b.uid, ranking.getJSONObject(0).getString("uid"));

        Intent overIntent = waitStarted(GameOverActivity.class);
        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, overIntent).setup().get();
        ListAdapter list = ((ListView) over.findViewById(R.id.list_comet_main)).getAdapter();
        assertEquals(2, list.getCount());
        assertEquals("5", ((JSONObject) list.getItem(0)).optString("score"));
        assertEquals(a.uid, ((JSONObject) list.getItem(1)).optString("uid"));
        assertEquals("0", ((JSONObject) list.getItem(1)).optString("score"));

        over.findViewById(R.id.close).performClick();
        shadowOf(room).receiveResult(overIntent, 1, null);
        JSONObject again = peer.read(20017);
        assertEquals("", again.getJSONArray("players").getJSONObject(1).getString("record"));

        PKDataActivity data = Robolectric.buildActivity(PKDataActivity.class).setup().get();
        ListView records = (ListView) data.findViewById(R.id.pk_data_xlistview);
        waitFor(() -> records.getAdapter().getCount() - records.getHeaderViewsCount() - records.getFooterViewsCount() == 1);

        GameDataActivity stats = Robolectric.buildActivity(GameDataActivity.class,
                new Intent("com.galvotia.bolonggame.ACTION_GAMEDATA").putExtra("look_user_id", a.uid)).setup().get();
        ListView history = (ListView) stats.findViewById(R.id.history_list);
        waitFor(() -> history.getAdapter() != null);
        ((CompoundButton) stats.findViewById(R.id.settings_toggle)).setChecked(true);
        // the adapter adds an empty row
        waitFor(() -> history.getAdapter().getCount() == 2 && history.getAdapter().getItem(0) instanceof GameNetDataHistoryRecord);
        GameNetDataHistoryRecord pk = (GameNetDataHistoryRecord) history.getAdapter().getItem(0);
        assertEquals("五子棋", pk.getGame_name());
        assertEquals("1", pk.getPlay_count());
        assertEquals("1", pk.getLose_count());
    }

    @Test
    public void aWrongPasswordKeepsOutAndTheRightOneJoins() throws Exception {
        createRoomOfB(HashEncoder.encode("1234"));
        top(ChooseRoomActivity.class);
        ChooseRoomActivity choose = Robolectric.buildActivity(ChooseRoomActivity.class, gameIntent()).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.room_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);

        list.performItemClick(row, 0, 0);
        enterPassword("0000");
        assertEquals("输入的密码不对", ShadowToast.getTextOfLatestToast());
        list.performItemClick(row, 0, 0);
        enterPassword("1234");
        assertEquals(2, peer.read(20003).getJSONArray("players").length());
        assertEquals(b.uid, waitStarted(RoomActivity.class).getStringExtra("house_owner_uid"));
    }

    @Test
    public void anAcceptedInvitationJoinsTheRoom() throws Exception {
        createRoomOfB("");
        waitFor(() -> main.sessions != null); // the session list, loaded at login, which an accepted invitation leaves
        peer.send(20018, roomPacket(b).put("game_name", StringUtils.encode("五子棋")).put("game_url", "")
                .put("room_name", StringUtils.encode("B的房间")).put("portrait", "").put("user_name", StringUtils.encode("B"))
                .put("invited_uid", a.uid).put("level", "1"));
        InviteDialogActivity invite = Robolectric.buildActivity(InviteDialogActivity.class,
                waitStarted(InviteDialogActivity.class)).setup().get();
        assertTrue(((TextView) invite.findViewById(R.id.invite_text)).getText().toString().contains("B的房间"));
        invite.findViewById(R.id.invite_block).performClick();
        assertTrue(MyApp.toggled);

        invite.findViewById(R.id.invite_accept).performClick();
        assertEquals(2, peer.read(20003).getJSONArray("players").length());
        assertEquals(b.uid, waitStarted(RoomActivity.class).getStringExtra("house_owner_uid"));
    }

    @Test
    public void roomChatReachesTheOtherPlayer() throws Exception {
        createRoomOfB("");
        Packet join = new Packet();
        join.pack(PacketBuilder.buildAddGamePacket(app, b.uid, "3", "B的房间", "五子棋", "A", "1", "1", ""));
        main.socketClient.send(join);
        peer.read(20003);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, waitStarted(RoomActivity.class)).setup().get();
        RoomChatActivity chat = Robolectric.buildActivity(RoomChatActivity.class,
                new Intent("com.galvotia.bolonggame.ACTION_ROOMCHAT")).setup().get();

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("一起玩吗");
        chat.findViewById(R.id.chat_button_send).performClick();
        assertEquals("一起玩吗", StringUtils.decode(peer.read(20013).getString("msg")));
        peer.send(20013, roomPacket(b).put("user_name", StringUtils.encode("B")).put("portrait", "").put("msg_type", "0")
                .put("msg", StringUtils.encode("好啊")));
        ListAdapter messages = ((ListView) chat.findViewById(R.id.listview_messages)).getAdapter();
        waitFor(() -> {
            for (int i = 0; i < messages.getCount(); i++) {
                if (messages.getItem(i) instanceof RoomMsg && "好啊".equals(((RoomMsg) messages.getItem(i)).getRoom_msg())) {
                    return true;
                }
            }
            return false;
        });

        // the room behind the chat still gets ready and begins
        room.findViewById(R.id.room_ready).performClick();
        peer.read(20004);
        peer.send(20005, roomPacket(b));
        waitStarted(FiveChessNetActivity.class);
    }

    @Test
    public void theHallListsTheWaitingRoomsAndJoinsOne() throws Exception {
        createRoomOfB("");
        mainScreen.pause().stop();
        top(GameHallActivity.class);
        GameHallActivity hall = Robolectric.buildActivity(GameHallActivity.class).setup().get();
        GridView grid = (GridView) hall.findViewById(R.id.asyn_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.join).performClick();
        assertEquals(2, peer.read(20003).getJSONArray("players").length());
        Intent open = waitStarted(RoomActivity.class);
        assertEquals(b.uid, open.getStringExtra("house_owner_uid"));

        // the owner dismisses the room: it closes
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, open).setup().get();
        peer.send(20011, roomPacket(b));
        waitFor(room::isFinishing);
    }

    @Test
    public void theHallKeepsEachRoomOnceWhenTheHomePagePollsTheRooms() throws Exception {
        createRoomOfB("");
        GameHallActivity hall = Robolectric.buildActivity(GameHallActivity.class).setup().get();
        GridView grid = (GridView) hall.findViewById(R.id.asyn_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        int[] replies = new int[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies[0]++;
            }
        }, new IntentFilter("com.android.pk"));
        ((TimerTask) ReflectionHelpers.getField(main, "pollTimerTask")).run();
        waitFor(() -> replies[0] > 0);
        assertEquals(1, grid.getAdapter().getCount());
    }

    private Intent gameIntent() {
        return new Intent("com.galvotia.bolonggame.ACTION_CHOOSEROOM").putExtra("game_id", "3").putExtra("game_name", "五子棋")
                .putExtra("game_url", "").putExtra("game_type", "2");
    }

    /** The fields that name the room of owner (b sends them). */
    private JSONObject roomPacket(User owner) throws Exception {
        return new JSONObject().put("house_owner_uid", owner.uid).put("game_id", "3").put("uid", b.uid);
    }

    private void createRoomOfB(String pwd) throws Exception {
        peer.send(20001, new JSONObject().put("uid", b.uid).put("room_name", StringUtils.encode("B的房间")).put("game_id", "3")
                .put("game_name", StringUtils.encode("五子棋")).put("game_url", "").put("total_player_num", "2")
                .put("second", "60").put("pwd", pwd));
        peer.read(20001);
    }

    private void enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_room_pwd)).setText(password);
        dialog.findViewById(R.id.pwd_OK).performClick();
    }

    /** The screen ActivityManager reports on top. */
    private void top(Class<? extends Activity> type) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, type);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The next started screen of this type (others are skipped). */
    private Intent waitStarted(Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()))) {
                next = shadowOf(app).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }
}
