package com.galvotia.bolonggame.chat;

import static com.galvotia.bolonggame.MainLooper.idle;
import static com.galvotia.bolonggame.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvotia.bolonggame.Peer;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.ChatActivity2;
import com.galvotia.bolonggame.activity.ConstactActivity;
import com.galvotia.bolonggame.activity.InfoSetActivity;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.activity.WorldMsgActivity;
import com.galvotia.bolonggame.model.Msg;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.touch.ChatService;
import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.ServerConfig;
import com.galvotia.bolonggame.utils.StringUtils;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.Passwords;
import stubserver.User;

/**
 * One-to-one chat between the app (user a, through MainActivity's socket) and a second client
 * (user b, raw frames) over the stand-in server; world chat; deleting a friend in the chat settings;
 * a smack (XMPP) message through touch.ChatService.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule public StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private User a;
    private User b;
    private MainActivity main;
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        a = server.state().addUser("13800000021", Passwords.base64("pa"));
        b = server.state().addUser("13800000022", Passwords.base64("pb"));
        server.state().addFriend(a.uid, b.uid);
        main = startApp(a);
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.socket.close();
        }
        if (main != null && main.socketClient != null) {
            main.socketClient.close();
        }
    }

    @Test
    public void textBothWaysWithUnreadCountReadWhenOpened() throws Exception {
        peer = new Peer(b, "pb");
        peer.send(20023, chatPacket(b, a, "在吗"));
        waitFor(() -> main.getChatDb().getMsgColumn(b.mobile, a.mobile) == 1);
        Session session = sessionFromB();
        assertEquals("在吗", session.getContent());
        assertEquals("1", session.getNotReadCount());

        ChatActivity2 chat = openChat();
        assertEquals(0, main.getChatDb().getMsgColumn(b.mobile, a.mobile));
        assertEquals(0, main.getMessageDb().countUnreadMsgs(b.mobile, a.mobile));
        assertEquals("[在吗]", texts(chat).toString());

        ((EditText) chat.findViewById(R.id.chat_text_edit)).setText("你好");
        chat.findViewById(R.id.chat_send_btn).performClick();
        JSONObject got = peer.read(20023);
        assertEquals("你好", StringUtils.decode(got.getString("msg")));
        assertEquals(a.uid, got.getString("from_uid"));
        assertEquals("0", got.getString("msg_type"));
        waitFor(() -> "你好".equals(sessionFromB().getContent()));

        // A message arriving while the chat is open is shown and read at once.
        peer.send(20023, chatPacket(b, a, "收到"));
        waitFor(() -> texts(chat).contains("收到"));
        assertEquals("[在吗, 你好, 收到]", texts(chat).toString());
        // each row shows its own side's avatar only: the partner's beside a received one, the user's beside a sent one
        ListView list = (ListView) chat.findViewById(R.id.chat_msg_list);
        View received = list.getChildAt(list.getHeaderViewsCount());
        View sent = list.getChildAt(list.getHeaderViewsCount() + 1);
        assertTrue(received.findViewById(R.id.friend_avata_r).isShown());
        assertFalse(received.findViewById(R.id.user_avata_r).isShown());
        assertTrue(sent.findViewById(R.id.user_avata_r).isShown());
        assertFalse(sent.findViewById(R.id.friend_avata_r).isShown());
        waitFor(() -> main.getChatDb().getMsgColumn(b.mobile, a.mobile) == 0);
        assertEquals(0, main.getMessageDb().countUnreadMsgs(b.mobile, a.mobile));
    }

    @Test
    public void imageFromTheAlbumIsUploadedAndSentByUrl() throws Exception {
        peer = new Peer(b, "pb");
        ChatActivity2 chat = openChat();
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.chat_more_image_category_btn).performClick();
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("com.galvotia.bolonggame.ACTION_ALBUM", album.getAction());
        AlbumImage image = new AlbumImage();
        image.imagePath = png.getPath();
        FileBitmapLoader.loadQueue.add(image);
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, null);

        // The upload's answer comes through the main looper; then the image message goes out.
        waitFor(() -> !main.getMessageDb().queryMsgsByBak1(b.mobile, a.mobile, "chat", 0).isEmpty());
        JSONObject got = peer.read(20023);
        assertEquals("1", got.getString("msg_type"));
        String url = StringUtils.decode(got.getString("msg"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read(new byte[8]) > 0);
        }
        Msg sent = main.getMessageDb().queryMsgsByBak1(b.mobile, a.mobile, "chat", 0).get(0);
        assertEquals("1", sent.getType());
        assertEquals(url, sent.getContent());
        waitFor(() -> "[图片]".equals(sessionFromB().getContent()));
    }

    @Test
    public void menuDeletesOneThenAllAndSettingsKeepTheRemarkAndDeleteTheFriendsSession() throws Exception {
        peer = new Peer(b, "pb");
        for (String text : new String[] {"一", "二", "三"}) {
            peer.send(20023, chatPacket(b, a, text));
        }
        waitFor(() -> main.getMessageDb().queryMsgsByBak1(b.mobile, a.mobile, "chat", 0).size() == 3);
        ChatActivity2 chat = openChat();

        // A tap on the first bubble asks for the menu: delete one, delete all.
        ListView list = (ListView) chat.findViewById(R.id.chat_msg_list);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.text_message_left).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("[二, 三]", texts(chat).toString());
        assertEquals(2, main.getMessageDb().queryMsgsByBak1(b.mobile, a.mobile, "chat", 0).size());

        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.text_message_left).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("[]", texts(chat).toString());
        assertEquals(0, main.getMessageDb().queryMsgsByBak1(b.mobile, a.mobile, "chat", 0).size());

        // a remark saved in the chat settings is there when they are opened again (after the poll's friend list)
        chat.findViewById(R.id.bolong_title_right_text_btn).performClick();
        Intent naming = shadowOf(chat).getNextStartedActivityForResult().intent;
        InfoSetActivity named = Robolectric.buildActivity(InfoSetActivity.class, naming).setup().get();
        ((EditText) named.findViewById(R.id.info_set_remark)).setText("老同学");
        named.findViewById(R.id.info_set_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        waitFor(named::isFinishing);
        shadowOf(chat).receiveResult(naming, shadowOf(named).getResultCode(), null);
        assertFalse(chat.isFinishing()); // only deleting the friend closes the chat
        main.requestFriendList();
        waitFor(() -> CacheUtils.getCache(app, "friend").contains("老同学"));

        chat.findViewById(R.id.bolong_title_right_text_btn).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(b.uid, intent.getStringExtra("uid"));
        InfoSetActivity settings = Robolectric.buildActivity(InfoSetActivity.class, intent).setup().get();
        assertEquals("老同学", ((EditText) settings.findViewById(R.id.info_set_remark)).getText().toString());
        settings.findViewById(R.id.info_set_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        JSONObject request = peer.read(20021);
        assertEquals("2", request.getString("type"));
        assertEquals(b.uid, request.getString("to_uid"));
        waitFor(settings::isFinishing);
        assertEquals(10, shadowOf(settings).getResultCode());
        assertFalse(main.getChatDb().hasSession(b.mobile, a.mobile));
        shadowOf(chat).receiveResult(intent, 10, null);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theMessagesScreenNamesTheSessionFromTheFriendList() throws Exception {
        peer = new Peer(b, "pb");
        peer.send(20023, chatPacket(b, a, "在吗"));
        waitFor(() -> sessionFromB() != null);
        main.findViewById(R.id.layoutContacts).performClick();
        Robolectric.buildActivity(ConstactActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        waitFor(() -> b.mobile.equals(sessionFromB().getNickName())); // the friend's own nick name, not the message's "B"
    }

    @Test
    public void toAnOfflineUserTheServerKeepsItAndAPushIsAskedFor() throws Exception {
        ChatActivity2 chat = openChat();
        ((EditText) chat.findViewById(R.id.chat_text_edit)).setText("晚点聊");
        chat.findViewById(R.id.chat_send_btn).performClick();
        waitFor(() -> server.state().pushes.containsKey(b.uid));
        assertEquals("[晚点聊]", server.state().pushes.get(b.uid).toString());
        List<com.alibaba.fastjson.JSONObject> kept = server.state().takeMessages(b.uid);
        assertEquals(1, kept.size());
        assertEquals("晚点聊", StringUtils.decode(kept.get(0).getString("msg")));
    }

    @Test
    public void worldChatGoesToEveryoneAndIsKept() throws Exception {
        peer = new Peer(b, "pb");
        WorldMsgActivity world = Robolectric.buildActivity(WorldMsgActivity.class,
                new Intent("com.galvotia.bolonggame.ACTION_WORLDMSG")).setup().get();
        ((EditText) world.findViewById(R.id.world_msg_input)).setText("大家好");
        world.findViewById(R.id.world_msg_send).performClick();
        JSONObject got = peer.read(20016);
        assertEquals("大家好", StringUtils.decode(got.getString("msg")));
        assertEquals(a.uid, got.getString("uid"));

        peer.send(20016, new JSONObject().put("uid", b.uid).put("user_name", "B").put("portrait", "")
                .put("msg_type", "0").put("msg", StringUtils.encode("你好世界")));
        ListView list = (ListView) world.findViewById(R.id.world_msg_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("B：你好世界", list.getAdapter().getItem(1));
        assertEquals(2, main.getWorldMsgDb().getWorldMsgs(a.uid).size());
        assertEquals(0, main.getWorldMsgDb().countUnread(a.uid));
    }

    @Test
    public void smackMessageIsStoredAsASessionAndNotified() throws Exception {
        Intent started = shadowOf(app).getNextStartedService(); // MainActivity starts it
        assertEquals(ChatService.class.getName(), started.getComponent().getClassName());
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, started).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF)); // notices are shown while the screen is off
        b.info.put("nick_name", "小红");
        b.info.put("portrait", "http://image.gameserver.example/b.png");
        XMPPConnection other = new XMPPConnection(new ConnectionConfiguration(ServerConfig.host, 5222));
        other.connect();
        other.login(b.mobile, b.password);
        Chat chat = other.getChatManager().createChat(a.mobile + "@" + ServerConfig.host, null);
        // Resent until the service has logged in (the stand-in drops messages to offline users).
        for (int i = 0; i < 50 && !main.getChatDb().hasSession(b.mobile, a.mobile); i++) {
            chat.sendMessage(a.mobile + "卍" + b.mobile + "卍0卍hello卍05-01 10:00");
            waitFor(() -> true);
            Thread.sleep(200);
        }
        waitFor(() -> main.getChatDb().hasSession(b.mobile, a.mobile));
        assertEquals(1, main.getChatDb().getMsgColumn(b.mobile, a.mobile));
        assertEquals("hello", sessionFromB().getContent());
        assertEquals(1, main.getMessageDb().countUnreadMsgs(b.mobile, a.mobile));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notices).getNotification(144) != null);
        assertEquals("小红", sessionFromB().getNickName());
        assertEquals("http://image.gameserver.example/b.png", sessionFromB().getIcon());
        other.disconnect();
        service.destroy();
    }

    /** A's session row of the chat with b. */
    private Session sessionFromB() {
        for (Session session : main.getChatDb().getSessionsTo(a.mobile)) {
            if (session.getFrom().equals(b.mobile)) {
                return session;
            }
        }
        return null;
    }

    private ChatActivity2 openChat() {
        Intent intent = new Intent("space_msg").setClass(app, ChatActivity2.class).putExtra("username", b.mobile)
                .putExtra("uid", b.uid).putExtra("nickname", "B").putExtra("portrait", "");
        ChatActivity2 chat = Robolectric.buildActivity(ChatActivity2.class, intent).setup().get();
        idle();
        return chat;
    }

    /** The app logged in as user over the stand-in server. */
    private MainActivity startApp(User user) throws Exception {
        for (String[] pref : new String[][] {{"username", user.mobile}, {"mobile", user.mobile}, {"pwd", user.password},
                {"uid", user.uid}, {"nick_name", "A"}, {"portrait", ""}}) {
            PrefUtils.put(app, pref[0], pref[1]);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> server.state().online(user.uid) != null && !PrefUtils.getString(app, "token").isEmpty());
        return activity;
    }

    static JSONObject chatPacket(User from, User to, String text) throws Exception {
        return new JSONObject().put("from_uid", from.uid).put("from_user_name", from.mobile).put("from_portrait", "")
                .put("from_nick_name", StringUtils.encode("B")).put("to_uid", to.uid).put("to_user_name", to.mobile)
                .put("to_portrait", "").put("to_nick_name", StringUtils.encode("A")).put("msg_type", "0")
                .put("msg", StringUtils.encode(text));
    }

    static List<String> texts(ChatActivity2 chat) {
        ListAdapter adapter = ((ListView) chat.findViewById(R.id.chat_msg_list)).getAdapter();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Msg) {
                texts.add(((Msg) adapter.getItem(i)).getContent());
            }
        }
        return texts;
    }
}
