package com.galvotia.bolonggame.personal;

import static com.galvotia.bolonggame.MainLooper.waitFor;
import static com.galvotia.bolonggame.personal.PersonalTestSupport.signIn;
import static com.galvotia.bolonggame.personal.PersonalTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.EditPersonalDataActivity;
import com.galvotia.bolonggame.activity.FlowerListActivity;
import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.activity.PersonalTrendsActivity;
import com.galvotia.bolonggame.activity.ReportActivity;
import com.galvotia.bolonggame.activity.VisitorNewActivity;
import com.galvotia.bolonggame.model.Visitor_list;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.User;

/** The space, the profile editor, visitors, flowers received and reports, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule public StubServerRule server = new StubServerRule();

    private PersonalSpaceNewActivity openSpace(String isMine, User look) throws Exception {
        Intent intent = new Intent().putExtra("is_my_space", isMine).putExtra("look_user_id", look.uid);
        PersonalSpaceNewActivity space = Robolectric.buildActivity(PersonalSpaceNewActivity.class, intent).setup().get();
        TextView nick = (TextView) space.findViewById(R.id.text_nick_name);
        waitFor(() -> look.info.getString("nick_name").equals(nick.getText().toString()));
        return space;
    }

    @Test
    public void editedProfileShowsInTheSpace() throws Exception {
        User me = user(server.state(), "13800000101", "小明");
        signIn(me);
        PersonalSpaceNewActivity space = openSpace("1", me);
        assertEquals(View.VISIBLE, space.findViewById(R.id.button_edit_profile).getVisibility());
        space.findViewById(R.id.button_edit_profile).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(space).getNextStartedActivityForResult();
        assertEquals(PersonalSpaceNewActivity.MODIFY_ZONE, asked.requestCode);

        EditPersonalDataActivity edit = Robolectric.buildActivity(EditPersonalDataActivity.class, asked.intent).setup().get();
        EditText nickEdit = (EditText) edit.findViewById(R.id.nick_edit_text);
        waitFor(() -> "小明".equals(nickEdit.getText().toString()));
        nickEdit.setText("大明");
        ((EditText) edit.findViewById(R.id.signature_edit)).setText("天天向上");
        // As the birthday picker writes it.
        ((TextView) edit.findViewById(R.id.birthday_text)).setText("1990-5-3");
        edit.findViewById(R.id.save_btn).performClick();
        waitFor(edit::isFinishing);
        assertEquals("大明", me.info.getString("nick_name"));
        assertEquals("1990-5-3", me.info.getString("birthday"));
        assertEquals("大明", PrefUtils.getString(RuntimeEnvironment.getApplication(), "nick_name"));
        assertEquals("天天向上", PrefUtils.getString(RuntimeEnvironment.getApplication(), "individual_signature"));

        // The editor finishes with result 22 (MODIFY_ZONE), which reloads the space.
        shadowOf(space).receiveResult(asked.intent, PersonalSpaceNewActivity.MODIFY_ZONE, null);
        TextView nick = (TextView) space.findViewById(R.id.text_nick_name);
        waitFor(() -> "大明".equals(nick.getText().toString()));
        assertEquals("天天向上", ((TextView) space.findViewById(R.id.text_signature)).getText().toString());
    }

    @Test
    public void emptyNicknameIsNotSaved() throws Exception {
        User me = user(server.state(), "13800000102", "小明");
        signIn(me);
        EditPersonalDataActivity edit = Robolectric.buildActivity(EditPersonalDataActivity.class).setup().get();
        EditText nickEdit = (EditText) edit.findViewById(R.id.nick_edit_text);
        waitFor(() -> "小明".equals(nickEdit.getText().toString()));
        nickEdit.setText("   ");
        edit.findViewById(R.id.save_btn).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", me.info.getString("nick_name"));
    }

    @Test
    public void anotherUsersVisitIsListedAsAVisitor() throws Exception {
        User me = user(server.state(), "13800000103", "小明");
        User guest = user(server.state(), "13800000104", "小红");
        signIn(guest);
        PersonalSpaceNewActivity theirs = openSpace("0", me);
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.layout_gift).getVisibility());

        signIn(me);
        PersonalSpaceNewActivity mine = openSpace("1", me);
        assertEquals(1, ((android.widget.GridView) mine.findViewById(R.id.grid_visitor)).getAdapter().getCount());
        mine.findViewById(R.id.layout_visitor).performClick();
        Intent visitors = shadowOf(mine).getNextStartedActivityForResult().intent;
        VisitorNewActivity list = Robolectric.buildActivity(VisitorNewActivity.class, visitors).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.visitor_new_list);
        waitFor(() -> listView.getAdapter().getCount() > listView.getHeaderViewsCount() + listView.getFooterViewsCount());
        int row = listView.getHeaderViewsCount();
        assertEquals(guest.uid, ((Visitor_list) listView.getItemAtPosition(row)).getUid());
        listView.performItemClick(null, row, 0);
        assertEquals(guest.uid, shadowOf(list).getNextStartedActivity().getStringExtra("look_user_id"));
    }

    @Test
    public void flowersReceivedAreCountedAndListed() throws Exception {
        User me = user(server.state(), "13800000105", "小明");
        User fan = user(server.state(), "13800000106", "小红");
        for (int i = 1; i <= 11; i++) {
            JSONObject flower = new JSONObject();
            flower.put("id", String.valueOf(i));
            flower.put("uid", fan.uid);
            flower.put("to_uid", me.uid);
            flower.put("send_flower_num", "3");
            flower.put("send_time", "2024-05-01 10:00:00");
            server.state().flowers.add(flower);
        }
        signIn(me);
        PersonalSpaceNewActivity space = openSpace("1", me);
        assertEquals("33", ((TextView) space.findViewById(R.id.text_gift_number)).getText().toString());
        space.findViewById(R.id.layout_flower_list).performClick();
        FlowerListActivity flowers = Robolectric.buildActivity(FlowerListActivity.class,
                shadowOf(space).getNextStartedActivity()).setup().get();
        ListView listView = (ListView) flowers.findViewById(R.id.flower_list);
        int extra = listView.getHeaderViewsCount() + listView.getFooterViewsCount();
        waitFor(() -> listView.getAdapter().getCount() == extra + 10);
        View row = listView.getAdapter().getView(listView.getHeaderViewsCount(), null, listView);
        assertEquals("小红", ((TextView) row.findViewById(R.id.flower_list_item_name)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.flower_list_item_flowercount)).getText().toString());
        // Loading more asks for the rows shown and the next ones, which replace the list.
        flowers.onLoadMore();
        waitFor(() -> listView.getAdapter().getCount() == extra + 11);
    }

    @Test
    public void trendsShowTheUsersNewestTopicAndList() throws Exception {
        User me = user(server.state(), "13800000109", "小明");
        JSONObject topic = new JSONObject();
        topic.put("topic_id", "1");
        topic.put("uid", me.uid);
        topic.put("category_id", "1");
        topic.put("content", "第一条动态");
        topic.put("create_time", "2024-05-01 10:00:00");
        topic.put("publish_address", "");
        topic.put("share_game_id", "");
        topic.put("image", new JSONArray());
        topic.put("praises", new JSONObject());
        topic.put("comments", new JSONArray());
        server.state().topics.put("1", topic);
        signIn(me);
        PersonalSpaceNewActivity space = openSpace("1", me);
        assertEquals("第一条动态", ((TextView) space.findViewById(R.id.text_topic_content)).getText().toString());
        space.findViewById(R.id.layout_trends).performClick();
        PersonalTrendsActivity trends = Robolectric.buildActivity(PersonalTrendsActivity.class,
                shadowOf(space).getNextStartedActivity()).setup().get();
        ListView listView = (ListView) trends.findViewById(R.id.list_topic);
        waitFor(() -> listView.getAdapter().getCount() > listView.getHeaderViewsCount() + listView.getFooterViewsCount());
        View row = listView.getAdapter().getView(listView.getHeaderViewsCount(), null, listView);
        assertEquals("第一条动态", ((TextView) row.findViewById(R.id.trends_content)).getText().toString());
    }

    @Test
    public void theListsOfAUserTheServerDoesNotKnowEndTheirLoadMoreOnTheErrorReply() throws Exception {
        Intent unknown = new Intent().putExtra("look_user_id", "999999");
        for (Class<? extends Activity> screen : Arrays.asList(PersonalTrendsActivity.class,
                FlowerListActivity.class, VisitorNewActivity.class)) {
            Activity list = Robolectric.buildActivity(screen, unknown).setup().get();
            TextView footer = (TextView) list.findViewById(R.id.xlistview_footer_content);
            footer.performClick();
            String loading = list.getString(R.string.xlistview_header_hint_loading);
            assertEquals(screen.getSimpleName(), loading, footer.getText().toString());
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the stops wait at least 500 ms
                return !loading.equals(footer.getText().toString());
            });
        }
    }

    @Test
    public void reportNeedsAReasonThenReachesTheServer() throws Exception {
        User me = user(server.state(), "13800000107", "小明");
        User bad = user(server.state(), "13800000108", "坏人");
        signIn(me);
        PersonalSpaceNewActivity space = Robolectric.buildActivity(PersonalSpaceNewActivity.class,
                new Intent().putExtra("is_my_space", "0").putExtra("look_user_id", bad.uid)).setup().get();
        space.findViewById(R.id.button_report).performClick();
        Intent asked = shadowOf(space).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), asked.getComponent().getClassName());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, asked).setup().get();
        report.findViewById(R.id.title_btn_right).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().reports.isEmpty());

        ((RadioButton) report.findViewById(R.id.fr_rb_other)).setChecked(true);
        report.findViewById(R.id.title_btn_right).performClick();
        waitFor(report::isFinishing);
        assertEquals(1, server.state().reports.size());
        assertEquals(bad.uid, server.state().reports.get(0).getString("report_user_id"));
        assertEquals("6", server.state().reports.get(0).getString("report_type"));
    }
}
