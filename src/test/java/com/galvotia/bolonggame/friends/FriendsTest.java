package com.galvotia.bolonggame.friends;

import static com.galvotia.bolonggame.MainLooper.idle;
import static com.galvotia.bolonggame.MainLooper.waitFor;
import static com.galvotia.bolonggame.friends.FriendTestSupport.friendPacket;
import static com.galvotia.bolonggame.friends.FriendTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.Peer;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.model.Child;
import com.galvotia.bolonggame.model.Group;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Passwords;
import stubserver.User;

/**
 * The friend jobs of MainActivity (user a, the app) with a second socket client (user b) over the
 * stand-in server: requests and replies, the letter-grouped list and its cache, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Rule public StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private User a;
    private User b;
    private MainActivity main;
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        a = server.state().addUser("13800000041", Passwords.base64("pa"));
        a.info.put("nick_name", "Amy");
        b = server.state().addUser("13800000042", Passwords.base64("pb"));
        b.info.put("nick_name", "Bob");
        peer = new Peer(b, "pb");
    }

    @After
    public void tearDown() throws Exception {
        peer.socket.close();
        if (main != null && main.socketClient != null) {
            main.socketClient.close();
        }
    }

    @Test
    public void requestAgreedInTheMessageListMakesBothFriends() throws Exception {
        startApp();
        peer.send(20021, friendPacket(b, a, "1"));
        answerRequest(0);
        JSONObject reply = peer.read(20022);
        assertEquals("1", reply.getString("type"));
        assertEquals(b.mobile, reply.getString("to_user_name"));
        assertTrue(server.state().friendsOf(b.uid).contains(a.uid));
        waitFor(() -> groups(main).equals("[B:Bob]"));
        assertEquals("你们已经是好友了，快去聊天吧！", session(b).getContent());
    }

    @Test
    public void refusedRequestMakesNoFriends() throws Exception {
        startApp();
        peer.send(20021, friendPacket(b, a, "1"));
        answerRequest(1);
        assertEquals("2", peer.read(20022).getString("type"));
        assertEquals("已拒绝", session(b).getContent());
        assertTrue(server.state().friendsOf(a.uid).isEmpty());
    }

    @Test
    public void requestFromTheSpaceAcceptedBringsSessionAndList() throws Exception {
        startApp();
        PersonalSpaceNewActivity space = Robolectric.buildActivity(PersonalSpaceNewActivity.class,
                new Intent().putExtra("is_my_space", "0").putExtra("look_user_id", b.uid)).setup().get();
        View add = space.findViewById(R.id.button_add_friend);
        TextView nick = (TextView) space.findViewById(R.id.text_nick_name);
        waitFor(() -> add.getVisibility() == View.VISIBLE && "Bob".contentEquals(nick.getText()));
        add.performClick();
        JSONObject request = peer.read(20021);
        assertEquals("1", request.getString("type"));
        assertEquals(b.uid, request.getString("to_uid"));

        peer.send(20022, friendPacket(b, a, "1"));
        waitFor(() -> groups(main).equals("[B:Bob]"));
        assertEquals("你们已经是好友了，快去聊天吧！", session(b).getContent());
        assertTrue(server.state().friendsOf(a.uid).contains(b.uid));
    }

    @Test
    public void listIsGroupedByInitialRecommendsWhenEmptyAndFallsBackToTheCache() throws Exception {
        startApp();
        main.requestFriendList();
        ListView recommend = (ListView) main.findViewById(R.id.letter_list);
        waitFor(() -> recommend.getVisibility() == View.VISIBLE && recommend.getAdapter() != null
                && recommend.getAdapter().getCount() == 1);

        User c = server.state().addUser("13800000043", Passwords.base64("pc"));
        c.info.put("nick_name", "阿强");
        User d = server.state().addUser("13800000044", Passwords.base64("pd"));
        d.info.put("nick_name", "7号");
        for (User friend : new User[] {b, c, d}) {
            server.state().addFriend(a.uid, friend.uid);
        }
        main.requestFriendList();
        waitFor(() -> groups(main).contains("7号"));
        assertEquals("[#:7号, A:阿强, B:Bob]", groups(main));

        // Offline, a newly started screen shows the list it kept.
        server.stop();
        main.finish();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Not signed in, the tab would open the login; the page is shown directly.
        ((ViewPager) offline.findViewById(R.id.viewpager)).setCurrentItem(2);
        offline.requestFriendList();
        waitFor(() -> groups(offline).contains("7号"));
        assertEquals("[#:7号, A:阿强, B:Bob]", groups(offline));
        if (offline.socketClient != null) {
            offline.socketClient.close();
        }
    }

    @Test
    public void longPressDeletesTheFriendWithItsChat() throws Exception {
        server.state().addFriend(a.uid, b.uid);
        startApp();
        peer.send(20023, friendPacket(b, a, "").put("msg_type", "0").put("msg", StringUtils.encode("在吗")));
        waitFor(() -> main.getChatDb().hasSession(b.mobile, a.mobile));
        main.requestFriendList();
        waitFor(() -> groups(main).equals("[B:Bob]"));

        ListView list = (ListView) main.findViewById(R.id.listview);
        View group = list.getAdapter().getView(0, null, list);
        ListView children = (ListView) group.findViewById(R.id.friendlist_item_childlist);
        children.getAdapter().getView(0, null, children).findViewById(R.id.item_layout).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();

        JSONObject delete = peer.read(20021);
        assertEquals("2", delete.getString("type"));
        assertEquals(b.uid, delete.getString("to_uid"));
        waitFor(() -> groups(main).equals("[]"));
        assertTrue(server.state().friendsOf(b.uid).isEmpty());
        assertFalse(main.getChatDb().hasSession(b.mobile, a.mobile));
        assertEquals(0, main.getMessageDb().queryMsgsByBak1(b.mobile, a.mobile, "chat", 0).size());
    }

    private void startApp() throws Exception {
        signIn(a);
        PrefUtils.put(app, "pwd", Passwords.base64("pa"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> server.state().online(a.uid) != null);
        main.findViewById(R.id.txt_tab_friends).performClick();
        idle();
    }

    /** Opens the request from b in the message list and picks 0 agree, 1 refuse or 2 delete. */
    private void answerRequest(int which) throws Exception {
        ListView chats = (ListView) main.findViewById(R.id.listView_chat);
        waitFor(() -> position() >= 0 && chats.getAdapter() != null && chats.getAdapter().getCount() == main.sessions.size());
        chats.performItemClick(null, position(), 0);
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        idle();
    }

    /** Where the request from b is in the sessions the message list shows. */
    private int position() {
        for (int i = 0; main.sessions != null && i < main.sessions.size(); i++) {
            if (b.mobile.equals(main.sessions.get(i).getFrom()) && "1".equals(main.sessions.get(i).getIsaddFriend())) {
                return i;
            }
        }
        return -1;
    }

    private Session session(User from) throws Exception {
        waitFor(() -> main.getChatDb().hasSession(from.mobile, a.mobile));
        for (Session session : main.getChatDb().getSessionsTo(a.mobile)) {
            if (from.mobile.equals(session.getFrom())) {
                return session;
            }
        }
        return null;
    }

    /** The friends page's groups as "letter:names". */
    static String groups(MainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        List<String> groups = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Group group = (Group) list.getAdapter().getItem(i);
            StringBuilder names = new StringBuilder(group.getGroupName()).append(':');
            for (Child child : group.getChildList()) {
                names.append(child.getNick_name());
            }
            groups.add(names.toString());
        }
        return groups.toString();
    }
}
