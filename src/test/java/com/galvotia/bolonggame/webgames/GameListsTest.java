package com.galvotia.bolonggame.webgames;

import static com.galvotia.bolonggame.webgames.WebGamesSupport.row;
import static com.galvotia.bolonggame.webgames.WebGamesSupport.rows;
import static com.galvotia.bolonggame.webgames.WebGamesSupport.signIn;
import static com.galvotia.bolonggame.webgames.WebGamesSupport.waitFor;
import static com.galvotia.bolonggame.webgames.WebGamesSupport.webGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.CollectListActivity;
import com.galvotia.bolonggame.activity.NetGameMoreActivity;
import com.galvotia.bolonggame.activity.NetGameMoreSortActivity;
import com.galvotia.bolonggame.activity.SearchGameActivity;
import com.galvotia.bolonggame.activity.TopGameActivity;
import com.galvotia.bolonggame.fragment.CategoryGameListFragment;
import com.galvotia.bolonggame.fragment.HotGameFragment;
import com.galvotia.bolonggame.fragment.RankGameFragment;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.User;

/** The game lists: search, collections, categories and the rank of a game. */
@RunWith(RobolectricTestRunner.class)
public class GameListsTest {
    @Rule public StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    private static int count(ListView list) {
        return list == null || rows(list) == null ? -1 : rows(list).getCount();
    }

    private static void search(SearchGameActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(keyword);
        activity.findViewById(R.id.start_search_btn).performClick();
    }

    @Test
    public void searchFindsGamesByKeywordAndKeepsItsHistory() throws Exception {
        SearchGameActivity activity = Robolectric.buildActivity(SearchGameActivity.class).setup().get();
        ListView results = (ListView) activity.findViewById(R.id.game_search_list);
        search(activity, "小鸟");
        waitFor(() -> count(results) == 1);
        assertTrue(row(results, 0).contains("飞翔的小鸟"));

        search(activity, "没有这个游戏");
        waitFor(() -> PrefUtils.getStringList(app, "searchgamelist").size() == 2);
        assertEquals(0, count(results));

        SearchGameActivity again = Robolectric.buildActivity(SearchGameActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.search_history_list);
        assertEquals("小鸟", history.getAdapter().getItem(0));
        assertEquals(2, history.getAdapter().getCount());
        again.findViewById(R.id.clear_searchhistory_btn).performClick();
        assertTrue(PrefUtils.getStringList(app, "searchgamelist").isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.search_history_layout).getVisibility());
    }

    @Test
    public void collectedGameIsInTheCollectListUntilUncollected() throws Exception {
        User user = signIn(server.state(), "13800000003");
        Intent more = new Intent(app, NetGameMoreActivity.class).putExtra("id", 1);
        NetGameMoreActivity activity = Robolectric.buildActivity(NetGameMoreActivity.class, more).setup().get();
        ListView games = (ListView) activity.findViewById(R.id.listView);
        waitFor(() -> count(games) == 1);
        rows(games).getView(0, null, games).findViewById(R.id.id_all_desc_collect).performClick();
        waitFor(() -> server.state().collects.getOrDefault(user.uid, java.util.Collections.emptySet()).contains("501"));

        // The collected list as the personal space opens it: the reply of /v1/collect/get-list.
        Intent open = new Intent("com.galvotia.bolonggame.ACTION_COLLECTLIST")
                .putExtra("collect", post("http://api.service.example/v1/collect/get-list",
                        "user_id=" + user.uid + "&auth_key=" + user.authKey));
        open.setComponent(open.resolveActivity(app.getPackageManager()));
        CollectListActivity collects = Robolectric.buildActivity(CollectListActivity.class, open).setup().get();
        ListView list = (ListView) collects.findViewById(R.id.collect_list);
        waitFor(() -> count(list) == 1);
        String shown = row(list, 0);
        assertTrue(shown, shown.contains("点点乐") && shown.contains("取消收藏"));

        rows(list).getView(0, null, list).findViewById(R.id.id_all_desc_collect).performClick();
        waitFor(() -> server.state().collects.get(user.uid).isEmpty());
        assertEquals(0, count(list));
    }

    @Test
    public void categoryTabsShowTheirGamesTenAtATime() throws Exception {
        State state = server.state();
        state.categories.put("1", "休闲");
        state.categories.put("2", "益智");
        for (int i = 0; i < 12; i++) {
            webGame(state, String.valueOf(600 + i), "休闲" + i, "1");
        }
        webGame(state, "700", "数独", "2");
        Intent intent = new Intent(app, NetGameMoreSortActivity.class).putExtra("category_id", "2");
        NetGameMoreSortActivity activity = Robolectric.buildActivity(NetGameMoreSortActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("益智", pager.getAdapter().getPageTitle(1));
        assertEquals(1, pager.getCurrentItem());

        ListView[] lists = new ListView[2];
        waitFor(() -> {
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                ListView list = (ListView) page.getView();
                if (page instanceof CategoryGameListFragment && list != null && count(list) > 0) {
                    lists[count(list) == 1 ? 1 : 0] = list;
                }
            }
            return lists[0] != null && lists[1] != null;
        });
        assertEquals(10, count(lists[0]));
        assertTrue(row(lists[1], 0).contains("数独"));
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getView() == lists[0]) {
                ((CategoryGameListFragment) page).onLoadMore();
            }
        }
        waitFor(() -> count(lists[0]) == 13); // and the catalogue's 点点乐
        assertTrue(row(lists[0], 12).contains("休闲11"));
    }

    @Test
    public void gameRankTabsOrderThePlayers() throws Exception {
        State state = server.state();
        User first = signIn(state, "13800000004");
        User second = signIn(state, "13800000005");
        state.addScore(first.uid, "2", 512);
        state.addScore(second.uid, "2", 2048);
        state.addScore(first.uid, "2", 256);

        // The rank button of the game's row in a game list.
        SearchGameActivity activity = Robolectric.buildActivity(SearchGameActivity.class).setup().get();
        ListView results = (ListView) activity.findViewById(R.id.game_search_list);
        search(activity, "2048");
        waitFor(() -> count(results) == 1);
        rows(results).getView(0, null, results).findViewById(R.id.ID_GAME_RANK).performClick();
        Intent rank = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopGameActivity.class.getName(), rank.getComponent().getClassName());

        TopGameActivity top = Robolectric.buildActivity(TopGameActivity.class, rank).setup().get();
        waitFor(() -> count(tab(top, HotGameFragment.class)) == 2);
        assertTrue(row(tab(top, HotGameFragment.class), 0).contains("13800000004"));
        top.findViewById(R.id.top_game_tab_rank).performClick();
        assertEquals(2, ((ViewPager) top.findViewById(R.id.top_game_pager)).getCurrentItem());
        waitFor(() -> count(tab(top, RankGameFragment.class)) == 2);
        String best = row(tab(top, RankGameFragment.class), 0);
        assertTrue(best, best.contains("13800000005") && best.contains("分数：2048"));
    }

    private static ListView tab(TopGameActivity activity, Class<?> type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return (ListView) page.getView();
            }
        }
        return null;
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
