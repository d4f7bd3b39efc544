package com.galvotia.bolonggame.missions;

import static com.galvotia.bolonggame.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galvotia.bolonggame.Peer;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.AchievementActivity;
import com.galvotia.bolonggame.activity.ActiveActivity;
import com.galvotia.bolonggame.activity.ActiveInfoActivity;
import com.galvotia.bolonggame.activity.DialogOneActivity;
import com.galvotia.bolonggame.activity.HotListActivity;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.activity.MentionActivity;
import com.galvotia.bolonggame.activity.MissionNewActivity;
import com.galvotia.bolonggame.activity.MoodsRankActivity;
import com.galvotia.bolonggame.activity.MyEarningActivity;
import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.activity.PresentRecordActivity;
import com.galvotia.bolonggame.fragment.CharmRankFragment;
import com.galvotia.bolonggame.fragment.DailyMissionFragment;
import com.galvotia.bolonggame.fragment.HotRankFragment;
import com.galvotia.bolonggame.model.Achievement;
import com.galvotia.bolonggame.model.MyGameName;
import com.galvotia.bolonggame.model.PlayerRank;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.utils.TaskReportUtil;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Passwords;
import stubserver.User;

/** Missions, achievements, ranks, flowers and earnings over the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    @Rule public StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private User a;
    private User b;
    private ActivityController<MainActivity> main;
    private Peer peer;

    @Before
    public void setUp() {
        a = server.state().addUser("13800000031", Passwords.base64("pa"));
        b = server.state().addUser("13800000032", Passwords.base64("pb"));
        for (String[] pref : new String[][] {{"username", a.mobile}, {"mobile", a.mobile}, {"pwd", a.password},
                {"uid", a.uid}, {"token", a.authKey}, {"nick_name", "A"}, {"portrait", ""}}) {
            PrefUtils.put(app, pref[0], pref[1]);
        }
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.socket.close();
        }
        if (main != null) {
            main.get().finish();
            main.pause().stop().destroy();
            if (main.get().socketClient != null) {
                main.get().socketClient.close();
            }
        }
        PrefUtils.putString(app, "status", "2");
    }

    @Test
    public void reportedDailyMissionIsClaimedOnce() throws Exception {
        MessageBuilder mb = new MessageBuilder();
        int now = (int) (System.currentTimeMillis() / 1000);
        TaskReportUtil.report(app, mb.build(now + ",9,-1"));
        TaskReportUtil.report(app, mb.build(now + ",13,-1"));
        waitFor(() -> server.state().completedTasks(a.uid).contains("9")
                && server.state().missions.get(a.uid).containsKey("13"));

        FragmentActivity missions = Robolectric.buildActivity(MissionNewActivity.class).setup().get();
        ListView list = (ListView) fragment(missions, DailyMissionFragment.class).getView();
        waitFor(() -> list.getAdapter() != null);
        View online = list.getAdapter().getView(0, null, list);
        assertEquals("在线1小时", text(online, R.id.title));
        assertEquals("领取", text(online, R.id.status));
        View chat = list.getAdapter().getView(1, null, list);
        assertEquals("(1/3)", text(chat, R.id.progress));
        assertEquals("未达成", text(chat, R.id.status));

        online.findViewById(R.id.background).performClick();
        waitFor(() -> "已领取".equals(text(list.getAdapter().getView(0, null, list), R.id.status)));
        assertEquals(10, a.info.getIntValue("gold"));
        online.findViewById(R.id.background).performClick();
        idle(1000);
        assertEquals(10, a.info.getIntValue("gold"));
        assertEquals(5, a.info.getIntValue("experience"));
    }

    @Test
    public void flowersArePaidWithGoldAndReachTheReceiver() throws Exception {
        a.info.put("gold", 100);
        startMain();
        peer = new Peer(b, "pb");
        DialogOneActivity dialog = flowerDialog(1);
        assertEquals(" 30 ", text(dialog, R.id.flower_price_text));
        dialog.findViewById(R.id.send_btn).performClick();
        waitFor(dialog::isFinishing);
        JSONObject got = peer.read(20024);
        assertEquals(a.uid, got.getString("from_uid"));
        assertEquals(b.mobile, got.getString("to_user_name"));
        assertEquals("B", StringUtils.decode(got.getString("to_nick_name")));
        assertEquals("3", got.getString("num"));
        assertEquals(101, shadowOf(dialog).getResultCode());
        assertEquals("3", shadowOf(dialog).getResultIntent().getStringExtra("send_flower_num"));
        assertEquals(70, a.info.getIntValue("gold"));

        DialogOneActivity tooMany = flowerDialog(5);
        tooMany.findViewById(R.id.send_btn).performClick();
        waitFor(() -> tooMany.findViewById(R.id.send_btn).isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("金币不够"));
        assertEquals(70, a.info.getIntValue("gold"));
        assertEquals(1, server.state().flowers.size());

        // flowers from B arrive as a session and a message
        got.put("from_uid", b.uid).put("from_user_name", b.mobile).put("from_nick_name", StringUtils.encode("B"))
                .put("to_uid", a.uid).put("to_user_name", a.mobile).put("num", "5");
        peer.send(20024, got);
        Session[] flowers = new Session[1];
        waitFor(() -> {
            for (Session session : main.get().getChatDb().getSessionsTo(a.mobile)) {
                flowers[0] = "send_flower_type".equals(session.getType()) ? session : flowers[0];
            }
            return flowers[0] != null;
        });
        assertEquals("[送给你5朵玫瑰]", flowers[0].getContent());
        assertEquals("送给你5朵玫瑰", main.get().getMessageDb()
                .queryMsgsByType(b.mobile, a.mobile, "send_flower_type", 0).get(0).getContent());
    }

    @Test
    public void popularityRankListsGamesByPlaysAndAchievementsFallBackToTheCache() throws Exception {
        for (int i = 0; i < 3; i++) {
            server.state().addScore(b.uid, "2", 100);
        }
        server.state().addScore(a.uid, "5", 10);
        server.state().addFriend(a.uid, b.uid);
        startMain();
        ((View) ReflectionHelpers.getField(main.get(), "hotRankEntry")).performClick();
        Intent rank = awaitStarted(main.get(), MoodsRankActivity.class.getName());
        MoodsRankActivity moods = Robolectric.buildActivity(MoodsRankActivity.class, rank).setup().get();
        ListView games = moods.findViewById(R.id.list);
        waitFor(() -> games.getAdapter() != null);
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < games.getAdapter().getCount(); i++) {
            if (games.getAdapter().getItem(i) instanceof MyGameName) {
                ids.add(((MyGameName) games.getAdapter().getItem(i)).getGame_id());
            }
        }
        assertEquals("[2, 5]", ids.subList(0, 2).toString());

        View row = ReflectionHelpers.getField(main.get(), "rowAchievements");
        row.performClick();
        Intent achievements = awaitStarted(main.get(), AchievementActivity.class.getName());
        Activity list = Robolectric.buildActivity(AchievementActivity.class, achievements).setup().get();
        ListView rows = list.findViewById(R.id.achievement_list);
        waitFor(() -> rows.getAdapter() != null);
        Achievement friends = (Achievement) rows.getAdapter().getItem(1);
        assertEquals("1", friends.getCurrent_count());
        assertEquals("1/5", text(rows.getAdapter().getView(1, null, rows), R.id.tv_level));

        server.stop();
        row.performClick();
        assertEquals(achievements.getStringExtra("achievement"),
                awaitStarted(main.get(), AchievementActivity.class.getName()).getStringExtra("achievement"));
    }

    @Test
    public void hotListRanksByLevelAndCharmByFlowers() throws Exception {
        User c = server.state().addUser("13800000033", Passwords.base64("pc"));
        User d = server.state().addUser("13800000034", Passwords.base64("pd"));
        int[] levels = {5, 3, 9, 1};
        User[] users = {a, b, c, d};
        for (int i = 0; i < 4; i++) {
            users[i].info.put("level", levels[i]);
            users[i].info.put("nick_name", "u" + i);
        }
        com.alibaba.fastjson.JSONObject flower = new com.alibaba.fastjson.JSONObject();
        flower.put("id", 1);
        flower.put("uid", a.uid);
        flower.put("to_uid", d.uid);
        flower.put("send_flower_num", "5");
        server.state().flowers.add(flower);

        FragmentActivity hot = Robolectric.buildActivity(HotListActivity.class).setup().get();
        HotRankFragment levelTab = fragment(hot, HotRankFragment.class);
        ListView list = (ListView) levelTab.getView().findViewById(R.id.lv_rank_list);
        View header = list.getAdapter().getView(0, null, list);
        waitFor(() -> "u2".equals(text(header, R.id.name_first)) && list.getAdapter().getCount() == 2);
        assertEquals("u0", text(header, R.id.name_second));
        assertEquals("u1", text(header, R.id.name_third));
        assertEquals("2", text(header, R.id.tv_own_rank));
        assertEquals("4", ((PlayerRank) list.getAdapter().getItem(1)).getRank_number());
        header.findViewById(R.id.portrait_first).performClick();
        Intent space = shadowOf(hot).getNextStartedActivity();
        assertEquals(PersonalSpaceNewActivity.class.getName(), space.getComponent().getClassName());
        assertEquals(c.uid, space.getStringExtra("look_user_id"));
        header.findViewById(R.id.portrait_second).performClick();
        assertEquals("1", shadowOf(hot).getNextStartedActivity().getStringExtra("is_my_space"));

        ListView charm = (ListView) fragment(hot, CharmRankFragment.class).getView();
        waitFor(() -> charm.getAdapter().getCount() == 4);
        assertEquals(d.uid, ((PlayerRank) charm.getAdapter().getItem(0)).getUser_id());
    }

    @Test
    public void levelRankWithTwoPlayersLeavesTheThirdPlaceEmpty() throws Exception {
        a.info.put("level", 9);
        a.info.put("nick_name", "小红");
        b.info.put("level", 3);
        b.info.put("nick_name", "阿明");
        startMain();
        ((View) ReflectionHelpers.getField(main.get(), "rowHotList")).performClick();
        FragmentActivity hot = Robolectric.buildActivity(HotListActivity.class,
                awaitStarted(main.get(), HotListActivity.class.getName())).setup().get();
        ListView list = (ListView) fragment(hot, HotRankFragment.class).getView().findViewById(R.id.lv_rank_list);
        View header = list.getAdapter().getView(0, null, list);
        waitFor(() -> "小红".equals(text(header, R.id.name_first)));
        assertEquals("LV9", text(header, R.id.level_first));
        assertEquals("阿明", text(header, R.id.name_second));
        assertEquals("", text(header, R.id.name_third));
        header.findViewById(R.id.portrait_third).performClick();
        assertEquals(null, shadowOf(hot).getNextStartedActivity());
        header.findViewById(R.id.portrait_second).performClick();
        assertEquals(b.uid, shadowOf(hot).getNextStartedActivity().getStringExtra("look_user_id"));
    }

    @Test
    public void accountIsSavedAndWithdrawalsAreCheckedAgainstTheIncome() throws Exception {
        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        active.findViewById(R.id.my_account_to_fill).performClick();
        ActiveInfoActivity info = Robolectric.buildActivity(ActiveInfoActivity.class,
                awaitStarted(active, ActiveInfoActivity.class.getName())).setup().get();
        ((EditText) info.findViewById(R.id.active_info_alipay)).setText("a@example.com");
        ((EditText) info.findViewById(R.id.active_info_payer)).setText("张三");
        ((EditText) info.findViewById(R.id.active_info_contact)).setText("123");
        info.findViewById(R.id.active_info_save).performClick();
        assertTrue(dialogText().startsWith("联系电话信息错误"));
        ((EditText) info.findViewById(R.id.active_info_contact)).setText("13912345678");
        info.findViewById(R.id.active_info_save).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("张三", ((TextView) confirm.findViewById(R.id.active_info_confirm_payer)).getText().toString());
        confirm.findViewById(R.id.active_info_confirm_cancel).performClick();
        waitFor(info::isFinishing);
        assertEquals("a@example.com", server.state().earnings.get(a.uid).getString("alipay_account"));

        server.state().earnings.get(a.uid).put("income", 100);
        active.findViewById(R.id.one_key_to_withdraw).performClick();
        MyEarningActivity earning = Robolectric.buildActivity(MyEarningActivity.class,
                awaitStarted(active, MyEarningActivity.class.getName())).setup().get();
        assertEquals("100", text(earning, R.id.my_Wallet_account_text));
        earning.findViewById(R.id.my_Wallet_account_mention_button).performClick();
        Intent toMention = shadowOf(earning).getNextStartedActivity();
        assertEquals("com.galvotia.bolonggame.ACTION_MENTION", toMention.getAction());
        MentionActivity mention = Robolectric.buildActivity(MentionActivity.class,
                toMention.setClass(app, MentionActivity.class)).setup().get();
        EditText amount = mention.findViewById(R.id.mention_input);
        amount.setText("150");
        mention.findViewById(R.id.mention_button).performClick();
        assertEquals("提现金额超过您的可提现额度", dialogText());
        assertEquals("", amount.getText().toString());
        amount.setText("60");
        mention.findViewById(R.id.mention_button).performClick();
        waitFor(() -> dialogText().startsWith("提现申请已提交"));
        // the screen still shows 100: the server refuses what is left over
        amount.setText("80");
        mention.findViewById(R.id.mention_button).performClick();
        waitFor(() -> amount.getText().length() == 0);
        assertEquals("提现金额超过您的可提现额度", dialogText());
        JSONArray withdraws = server.state().earnings.get(a.uid).getJSONArray("withdraws");
        assertEquals(1, withdraws.size());
        assertEquals("60", withdraws.getJSONObject(0).getString("withdraw_amount"));

        earning.findViewById(R.id.my_Wallet_account_record_button).performClick();
        Intent records = awaitStarted(earning, "com.galvotia.bolonggame.ACTION_PRESENTRECORD");
        PresentRecordActivity record = Robolectric.buildActivity(PresentRecordActivity.class,
                records.setClass(app, PresentRecordActivity.class)).setup().get();
        ListView rows = record.findViewById(R.id.present_record_listview);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("40", text(record, R.id.present_record_profit));
        assertEquals("未支付", text(rows.getAdapter().getView(0, null, rows), R.id.status));

        // the whole amount shown can be taken out
        server.state().earnings.get(a.uid).put("income", 160);
        amount.setText("100");
        mention.findViewById(R.id.mention_button).performClick();
        waitFor(() -> server.state().earnings.get(a.uid).getJSONArray("withdraws").size() == 2);
    }

    private DialogOneActivity flowerDialog(int tab) throws Exception {
        Intent intent = new Intent(app, DialogOneActivity.class).putExtra("send_user_id", b.uid)
                .putExtra("to_user_name", b.mobile).putExtra("to_portrait", "").putExtra("to_nick_name", "B");
        DialogOneActivity dialog = Robolectric.buildActivity(DialogOneActivity.class, intent).setup().get();
        waitFor(() -> " 10 ".equals(text(dialog, R.id.flower_price_text)));
        ((TabLayout) dialog.findViewById(R.id.the_tabs1)).getTabAt(tab).select();
        return dialog;
    }

    private void startMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> server.state().online(a.uid) != null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws Exception {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    /** The next activity started by class name or action (others started before it are skipped). */
    private static Intent awaitStarted(Activity activity, String nameOrAction) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && (nameOrAction.equals(next[0].getAction()) || next[0].getComponent() != null
                && nameOrAction.equals(next[0].getComponent().getClassName())));
        return next[0];
    }

    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
