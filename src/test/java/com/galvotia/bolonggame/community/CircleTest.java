package com.galvotia.bolonggame.community;

import static com.galvotia.bolonggame.community.CommunityTests.detail;
import static com.galvotia.bolonggame.community.CommunityTests.publish;
import static com.galvotia.bolonggame.community.CommunityTests.row;
import static com.galvotia.bolonggame.community.CommunityTests.rows;
import static com.galvotia.bolonggame.community.CommunityTests.signIn;
import static com.galvotia.bolonggame.community.CommunityTests.user;
import static com.galvotia.bolonggame.community.CommunityTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.ChooseConstellationActivity;
import com.galvotia.bolonggame.activity.CommunityDetailActivity;
import com.galvotia.bolonggame.activity.CommunityNotReadActivity;
import com.galvotia.bolonggame.activity.CommunityViewActivity;
import com.galvotia.bolonggame.activity.ConstellationActivity;
import com.galvotia.bolonggame.widget.CommentFaceRelativeLayout;
import com.galvotia.bolonggame.widget.XListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.User;

/** The circle's lists and notices: community paging, constellation choice, unread comments. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void communityListPagesByLastIdAndEnds() throws Exception {
        User author = user(server.state(), "13800000011", "作者");
        for (int i = 1; i <= 12; i++) {
            publish(author, "1", "话题" + i);
        }
        publish(author, "2", "别的圈");
        signIn(author);
        CommunityViewActivity community = Robolectric.buildActivity(CommunityViewActivity.class).setup().get();
        XListView list = (XListView) community.findViewById(R.id.refreshableView);
        waitFor(() -> rows(list).getCount() == 10);
        assertTrue(row(list, 0).contains("话题12"));
        community.onLoadMore();
        waitFor(() -> rows(list).getCount() == 12);
        assertTrue(row(list, 11).contains("话题1\n"));
        TextView footer = (TextView) list.findViewById(R.id.xlistview_footer_content);
        waitFor(() -> "没有更多数据了".contentEquals(footer.getText()));
    }

    @Test
    public void chosenSignShowsItsDetailAndUsersBornUnderIt() throws Exception {
        User aries = user(server.state(), "13800000012", "白羊");
        aries.info.put("birthday", "1995-04-02");
        user(server.state(), "13800000013", "金牛").info.put("birthday", "1995-05-02");
        JSONObject detail = new JSONObject();
        for (int i = 0; i < 11; i++) {
            detail.put("field" + i, "value" + i);
        }
        server.state().constellations.put("白羊座", detail);
        signIn(user(server.state(), "13800000014", "我"));
        ConstellationActivity circle = Robolectric.buildActivity(ConstellationActivity.class).setup().get();
        ShadowActivity.IntentForResult choose = shadowOf(circle).getNextStartedActivityForResult();
        assertEquals(ChooseConstellationActivity.class.getName(), choose.intent.getComponent().getClassName());

        ChooseConstellationActivity chooser = Robolectric.buildActivity(ChooseConstellationActivity.class, choose.intent).setup().get();
        GridView signs = (GridView) chooser.findViewById(R.id.bolong_choose_constellation_icon_grid);
        signs.performItemClick(null, 2, 2);
        assertTrue(chooser.isFinishing());
        shadowOf(circle).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitFor(() -> circle.findViewById(R.id.constellation_detail).getVisibility() == View.VISIBLE);
        assertEquals("白羊座", ((TextView) circle.findViewById(R.id.constellation_name)).getText().toString());
        assertEquals(1, ((GridView) circle.findViewById(R.id.constellation_friend_grid)).getAdapter().getCount());
    }

    @Test
    public void anotherUsersCommentIsListedAsUnreadUntilCleared() throws Exception {
        User author = user(server.state(), "13800000015", "作者");
        String topicId = publish(author, "2", "我的心情");
        signIn(user(server.state(), "13800000016", "来客"));
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, detail(topicId, 0)).setup().get();
        waitFor(() -> "我的心情".contentEquals(((TextView) detail.findViewById(R.id.topic_content)).getText()));
        CommentFaceRelativeLayout bar = (CommentFaceRelativeLayout) detail.findViewById(R.id.communitydetail_comment_lay);
        bar.et_sendmessage.setText("路过");
        bar.btn_send.performClick();
        waitFor(() -> !server.state().readRecords.isEmpty());

        signIn(author);
        CommunityNotReadActivity unread = Robolectric.buildActivity(CommunityNotReadActivity.class,
                new Intent().putExtra("category_id", "2")).setup().get();
        ListView list = (ListView) unread.findViewById(R.id.not_read_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(row(list, 0).contains("来客"));
        assertTrue(row(list, 0).contains("路过"));
        list.performItemClick(null, 0, 0);
        assertEquals(topicId, shadowOf(unread).getNextStartedActivity().getStringExtra("topic_id"));

        unread.findViewById(R.id.not_read_clear).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(server.state().readRecords.isEmpty());
    }
}
