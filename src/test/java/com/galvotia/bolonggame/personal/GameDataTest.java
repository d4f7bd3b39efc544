package com.galvotia.bolonggame.personal;

import static com.galvotia.bolonggame.MainLooper.waitFor;
import static com.galvotia.bolonggame.personal.PersonalTestSupport.signIn;
import static com.galvotia.bolonggame.personal.PersonalTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.GameDataNewActivity;
import com.galvotia.bolonggame.activity.MyGameActivity;
import com.galvotia.bolonggame.fragment.PkGameRecordFragment;
import com.galvotia.bolonggame.fragment.SingleGameRecordFragment;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.User;

/** Another user's game data (single and PK tabs) and played games, from the scores the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    @Rule public StubServerRule server = new StubServerRule();

    private static ListView records(GameDataNewActivity data, Class<? extends Fragment> tab) {
        for (Fragment fragment : data.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return (ListView) fragment.getView().findViewById(R.id.lv_record);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    private static View firstRow(ListView list) throws Exception {
        waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void singleAndPkTabsShowTheLookedAtUsersRecords() throws Exception {
        User me = user(server.state(), "13800000301", "小明");
        User other = user(server.state(), "13800000302", "小红");
        server.state().addScore(other.uid, "2", 512);
        server.state().addScore(other.uid, "2", 1024);
        server.state().addScore(me.uid, "2", 2048);
        JSONObject pk = new JSONObject();
        pk.put("game_id", "3");
        pk.put("game_name", "五子棋");
        pk.put("createtime", "2024-05-01 10:00:00");
        pk.put("user_list", new JSONArray());
        pk.getJSONArray("user_list").add(new JSONObject().fluentPut("uid", other.uid).fluentPut("rank", 1));
        pk.getJSONArray("user_list").add(new JSONObject().fluentPut("uid", me.uid).fluentPut("rank", 2));
        server.state().pkRecords.computeIfAbsent(other.uid, k -> new ArrayList<JSONObject>()).add(pk);
        signIn(me);

        GameDataNewActivity data = Robolectric.buildActivity(GameDataNewActivity.class,
                new Intent().putExtra("uid", other.uid)).setup().get();
        View single = firstRow(records(data, SingleGameRecordFragment.class));
        assertEquals("2048", ((TextView) single.findViewById(R.id.textView_game_name)).getText().toString());
        assertEquals("周排行：2", ((TextView) single.findViewById(R.id.textView_rank_week)).getText().toString());
        assertEquals("月排行：2", ((TextView) single.findViewById(R.id.textView_rank_month)).getText().toString());
        assertEquals("总排行：2", ((TextView) single.findViewById(R.id.textView_rank_total)).getText().toString());
        View pkRow = firstRow(records(data, PkGameRecordFragment.class));
        assertEquals("五子棋", ((TextView) pkRow.findViewById(R.id.credits_text)).getText().toString());
        assertTrue(((TextView) pkRow.findViewById(R.id.stats_text)).getText().toString().contains("胜：1场"));

        MyGameActivity games = Robolectric.buildActivity(MyGameActivity.class,
                new Intent().putExtra("isMy", "no").putExtra("look_user_id", other.uid)).setup().get();
        GridView grid = (GridView) games.findViewById(R.id.my_pull_refresh_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        assertEquals("2人在玩", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_program_source)).getText().toString());
    }
}
