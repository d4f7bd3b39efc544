package com.galvotia.bolonggame.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.Passwords;
import stubserver.State;
import stubserver.User;

/** What the community tests share: users, waiting on the main looper, lists and their texts. */
final class CommunityTests {
    private CommunityTests() {
    }

    static User user(State state, String mobile, String nickName) {
        User user = state.addUser(mobile, Passwords.base64("pw"));
        user.info.put("nick_name", nickName);
        return user;
    }

    /** The prefs a logged-in session leaves. */
    static User signIn(User user) {
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.put(app, "uid", user.uid);
        PrefUtils.put(app, "token", user.authKey);
        PrefUtils.put(app, "username", user.mobile);
        PrefUtils.put(app, "status", "1");
        return user;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Also runs what the screens post with a delay (the lists' end-of-load tasks).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A topic of category published by user as the publish screen sends it; its topic_id. */
    static String publish(User user, String category, String content) throws Exception {
        RequestParams params = new RequestParams();
        params.put("user_id", user.uid);
        params.put("auth_key", user.authKey);
        params.put("content", content);
        params.put("category_id", category);
        final String[] body = new String[1];
        new AsyncHttpClient().post("http://api.community.example/v1/topic/publish", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                body[0] = response;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                body[0] = "{}";
            }
        });
        waitFor(() -> body[0] != null);
        return new JSONObject(body[0]).getJSONObject("data").getString("topic_id");
    }

    static Intent detail(String topicId, int item) {
        return new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("topic_id", topicId).putExtra("item", item);
    }

    /** The adapter a list shows, without the pull-to-refresh header and footer. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The visible texts of row position of list. */
    static String row(ListView list, int position) {
        return text(rows(list).getView(position, null, list));
    }

    static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
