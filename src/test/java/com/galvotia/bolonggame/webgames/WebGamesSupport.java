package com.galvotia.bolonggame.webgames;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stubserver.Passwords;
import stubserver.State;
import stubserver.User;

/** Users, web games and waiting for the app's replies, for the web games tests. */
class WebGamesSupport {
    static User signIn(State state, String mobile) {
        User user = state.addUser(mobile, Passwords.base64("pw"));
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.put(app, "uid", user.uid);
        PrefUtils.put(app, "token", user.authKey);
        PrefUtils.put(app, "status", "1");
        return user;
    }

    /** A web game (game_type 1) of the category, as the server's catalogue holds it. */
    static JSONObject webGame(State state, String id, String name, String category) {
        JSONObject game = new JSONObject();
        game.put("section", "web_game");
        game.put("game_id", id);
        game.put("game_name", name);
        game.put("game_type", 1);
        game.put("link", "http://api.games.example/web/" + id + ".html");
        game.put("image", "");
        game.put("is_pk", 0);
        game.put("desc", name + "，好玩");
        game.put("category_id", category);
        synchronized (state) {
            state.games.put(id, game);
        }
        return game;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's own rows, without the pull-to-refresh header and footer of an XListView. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The text of a list's row as shown. */
    static String row(ListView list, int position) {
        return text(rows(list).getView(position, null, list));
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
