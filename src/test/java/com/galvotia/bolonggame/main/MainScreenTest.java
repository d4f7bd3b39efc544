package com.galvotia.bolonggame.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.ActivityPageActivity;
import com.galvotia.bolonggame.activity.LoginActivity;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.activity.StartActivity;
import com.galvotia.bolonggame.model.Group;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.model.MyPlayGame;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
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

import stubserver.Passwords;
import stubserver.User;

/** The main screen: the hand-off from the start, tabs, the logged-in header, pop-ups, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule public StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @After
    public void destroyMains() {
        for (ActivityController<MainActivity> main : mains) {
            main.get().finish();
            main.pause().stop().destroy();
        }
        // as on exit: the closed client does not reconnect into the next test's server
        PrefUtils.putString(app, "status", "2");
    }

    @Test
    public void startHandsItsGameListToTheHomePage() throws Exception {
        PrefUtils.put(app, "isFirst", Boolean.TRUE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent toMain = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        server.stop(); // the list comes from the start's "gameData" alone
        mains.add(Robolectric.buildActivity(MainActivity.class, toMain).setup());
        MainActivity main = mains.get(0).get();
        GridView hot = field(main, "hotGameGrid");
        GridView second = field(main, "newGameGrid");
        await(() -> second.getAdapter() != null);
        assertEquals(6, hot.getAdapter().getCount());
        assertEquals("拼图", ((MyGameName) hot.getAdapter().getItem(0)).getGame_name());
        assertEquals("谁是卧底", ((MyGameName) second.getAdapter().getItem(0)).getGame_name());
        assertTrue(second.getChildAt(0).findViewById(R.id.id_program_name).isShown()); // a game played alone shows its name too
        assertEquals("游客", text(main, R.id.txt_nickname));
    }

    @Test
    public void theServersFourSectionsShowEachGameOnce() throws Exception {
        PrefUtils.put(app, "isFirst", Boolean.TRUE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        mains.add(Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup());
        MainActivity main = mains.get(0).get();
        GridView third = field(main, "gameGridThree");
        await(() -> third.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("谁是卧底", ((MyGameName) third.getAdapter().getItem(0)).getGame_name());
        assertEquals(0, ((GridView) field(main, "newGameGrid")).getChildCount());
    }

    @Test
    public void aServerWithOneSectionShowsItAndLeavesTheSecondGridEmpty() throws Exception {
        server.state().games.values().removeIf(game -> !"app_game".equals(game.getString("section")));
        PrefUtils.put(app, "isFirst", Boolean.TRUE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        mains.add(Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup());
        MainActivity main = mains.get(0).get();
        GridView hot = field(main, "hotGameGrid");
        await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5);
        assertNull(((GridView) field(main, "newGameGrid")).getAdapter());
    }

    @Test
    public void oneDragPastTheLastGuidePageStartsTheMainScreenOnce() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager guide = start.findViewById(R.id.guide_pager);
        guide.setCurrentItem(2, false);
        guide.beginFakeDrag();
        for (int step = 0; step < 5; step++) {
            guide.fakeDragBy(-40);
        }
        guide.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(PrefUtils.getBoolean(app, "isFirst"));
    }

    @Test
    public void guestTapOnALoginGatedTabOpensLogin() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        main.findViewById(R.id.lnr_tab_news).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        main.findViewById(R.id.txt_tab_friends).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        main.findViewById(R.id.img_avatar).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.lnr_tab_game_hub).performClick();
        assertEquals(3, pager.getCurrentItem());
        int selected = main.getResources().getColor(R.color.tab_text_selected);
        assertEquals(selected, ((TextView) main.findViewById(R.id.txt_tab_game_hub)).getCurrentTextColor());
        assertFalse(selected == ((TextView) main.findViewById(R.id.txt_tab_home)).getCurrentTextColor());
        assertEquals("圈圈", text(main, R.id.txt_feel_unread_count));
    }

    @Test
    public void savedAccountLogsInAndFillsTheHeader() throws Exception {
        User user = savedAccount();
        server.state().addScore(user.uid, "2", 2048);
        User owner = server.state().addUser("13800000022", "x");
        JSONObject room = new JSONObject();
        room.put("home_owner_uid", owner.uid);
        room.put("room_name", "来战");
        room.put("game_id", "3");
        room.put("game_name", "五子棋");
        room.put("game_url", "");
        server.state().rooms.put(owner.uid + "/3", room);
        MainActivity main = startMain();
        await(() -> server.state().online(user.uid) != null);
        await(() -> "阿星".equals(text(main, R.id.txt_nickname)));
        assertEquals("Lv3", text(main, R.id.txt_level));
        assertEquals("120", text(main, R.id.txt_points));
        assertEquals("30/100", text(main, R.id.txt_experience));
        assertEquals("1", PrefUtils.getString(main, "status"));
        assertEquals(user.info.getString("invite_code"), PrefUtils.getString(main, "invite_code"));
        assertEquals(8, PrefUtils.getString(main, "invite_code").length());
        // and the recently played games
        GridView recent = field(main, "topicGrid");
        await(() -> recent.getAdapter() != null);
        assertEquals("2048", ((MyPlayGame.DataEntity.HistoryRecordListEntity) recent.getAdapter().getItem(0)).getGame_name());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnr_tag_two).getVisibility());
        // and the nearby PK rooms the poll asks for
        GridView rooms = field(main, "tagGrid");
        await(() -> rooms.getAdapter() != null);
        assertEquals(1, rooms.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnr_tag_one).getVisibility());
    }

    @Test
    public void anHourOnlineReportsItsTask() throws Exception {
        User user = savedAccount();
        MainActivity main = startMain();
        await(() -> field(main, "onlineTimer") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        await(() -> server.state().completedTasks(user.uid).contains("9"));
    }

    @Test
    public void chatKeptWhileOfflineArrivesAfterLogin() throws Exception {
        User user = savedAccount();
        JSONObject kept = new JSONObject();
        kept.put("code", 20023);
        kept.put("status", 2001);
        kept.put("from_uid", "20001");
        kept.put("from_user_name", "13900000001");
        kept.put("from_nick_name", "小红");
        kept.put("to_uid", user.uid);
        kept.put("to_user_name", user.mobile);
        kept.put("msg_type", "0");
        kept.put("msg", "你好");
        kept.put("seconds", String.valueOf(System.currentTimeMillis() / 1000));
        server.state().keepMessage(user.uid, kept);
        MainActivity main = startMain();
        await(() -> main.getChatDb().hasSession("13900000001", user.mobile));
        assertTrue(server.state().takeMessages(user.uid).isEmpty());
    }

    @Test
    public void activityPageOfType3ShowsOncePerRun() throws Exception {
        server.state().globalMessage = notice("3", "n1", "2024-05-01");
        MainActivity main = startMain();
        Intent page = awaitStarted(main);
        assertEquals(ActivityPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("活动n1", page.getStringExtra("title"));
        assertEquals("http://image.gameserver.example/n1.png", page.getStringExtra("img"));
        main.handler.sendEmptyMessage(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(ActivityPageActivity.class.getName(), awaitStarted(startMain()).getComponent().getClassName());
    }

    /** Type 1 shows once ever; type 2 once a day, and again when its update_time changes. */
    @Test
    public void activityPagesOfType1And2FollowTheirRules() throws Exception {
        server.state().globalMessage = notice("1", "a", "t1");
        assertTrue(pageShown());
        server.state().globalMessage = notice("1", "b", "t2");
        assertFalse(pageShown());
        server.state().globalMessage = notice("2", "c", "t1");
        assertTrue(pageShown());
        server.state().globalMessage = notice("2", "d", "t1");
        assertFalse(pageShown());
        server.state().globalMessage = notice("2", "e", "t2");
        assertTrue(pageShown());
    }

    @Test
    public void backTwiceWithin2sLogsOutAndExits() throws Exception {
        User user = savedAccount();
        MainActivity main = startMain();
        await(() -> server.state().online(user.uid) != null);
        main.onBackPressed();
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2200);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals("2", PrefUtils.getString(main, "status"));
        await(() -> server.state().online(user.uid) == null);
    }

    @Test
    public void dailySignInFromItsDialog() throws Exception {
        User user = savedAccount();
        MainActivity main = startMain();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(7, ((GridView) dialog.findViewById(R.id.grid_sign)).getAdapter().getCount());
        TextView button = dialog.findViewById(R.id.txt_sign);
        button.performClick();
        await(() -> main.getString(R.string.have_sign).equals(button.getText().toString()));
        assertEquals(130, user.info.getIntValue("points"));
        assertEquals(1, server.state().signIns.get(user.uid).size());
        button.performClick();
        assertFalse(dialog.isShowing());
    }

    /** Friends are grouped by the first letter of remark or nick name, one-letter names too. */
    @Test
    public void friendsAreGroupedByFirstLetter() throws Exception {
        User user = savedAccount();
        for (String nick : new String[] {"Bob", "b", "安"}) {
            User friend = server.state().addUser("139" + nick.hashCode(), "x");
            friend.info.put("nick_name", nick);
            server.state().addFriend(user.uid, friend.uid);
        }
        MainActivity main = startMain();
        await(() -> server.state().online(user.uid) != null);
        main.requestFriendList();
        await(() -> field(main, "friendGroups") != null && ((List<?>) field(main, "friendGroups")).size() == 2);
        List<Group> groups = field(main, "friendGroups");
        assertEquals("A", groups.get(0).getGroupName());
        assertEquals("B", groups.get(1).getGroupName());
        assertEquals(2, groups.get(1).getChildList().size());
    }

    @Test
    public void newerApkIsOfferedAndDownloaded() throws Exception {
        server.state().apkVersion = "9.0.0";
        server.state().apkUrl = "http://image.gameserver.example/app-9.0.0.apk";
        MainActivity main = startMain();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        assertEquals("app-9.0.0.apk", ReflectionHelpers.getField(main, "apkFileName"));
        assertEquals(1, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        server.state().apkVersion = "1.2.13";
        ShadowDialog.reset();
        startMain();
        idle(800);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private User savedAccount() {
        User user = server.state().addUser("13800000021", Passwords.base64("pw123456"));
        user.info.put("nick_name", "阿星");
        user.info.put("level", 3);
        user.info.put("points", 120);
        user.info.put("experience", 30);
        user.info.put("current_upgrade_experience", 100);
        PrefUtils.putString(app, "username", user.mobile);
        PrefUtils.putString(app, "pwd", user.password);
        PrefUtils.putString(app, "uid", user.uid);
        PrefUtils.putString(app, "token", user.authKey);
        return user;
    }

    private boolean pageShown() throws Exception {
        String id = server.state().globalMessage.getString("id");
        MainActivity main = startMain();
        await(() -> PrefUtils.getString(app, "all_game").contains("活动" + id));
        idle(50);
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (ActivityPageActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject notice(String type, String id, String updateTime) {
        JSONObject notice = new JSONObject();
        notice.put("id", id);
        notice.put("type", type);
        notice.put("title", "活动" + id);
        notice.put("content", "内容" + id);
        notice.put("image", "http://image.gameserver.example/" + id + ".png");
        notice.put("link", "");
        notice.put("update_time", updateTime);
        return notice;
    }

    private MainActivity startMain() {
        mains.add(Robolectric.buildActivity(MainActivity.class).setup());
        return mains.get(mains.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) {
        return (T) ReflectionHelpers.getField(target, name);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static Intent awaitStarted(MainActivity main) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
