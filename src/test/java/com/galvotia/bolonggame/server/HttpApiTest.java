package com.galvotia.bolonggame.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvotia.bolonggame.StubServerRule;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.Passwords;
import stubserver.User;

/** The main screen's calls, as loopj posts them to the app's hosts (stubs/hosts), http and https. */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void mainScreenCallsOverHttpAndHttps() throws Exception {
        User user = server.state().addUser("13800000010", Passwords.base64("pw"));
        server.state().addScore(user.uid, "2", 128);
        RequestParams params = new RequestParams();
        params.put("start", 0);
        params.put("length", 5);
        params.put("request_source", "android");
        Result list = post("http://api.gameserver.example/v1/game/get-list", params);
        JSONObject data = new JSONObject(list.body).getJSONObject("data");
        assertEquals("app_game", data.getJSONArray("sort").getString(0));
        assertEquals(5, data.getJSONObject("game_list").getJSONArray("app_game").length());
        assertEquals("1", data.getJSONObject("game_list").getJSONArray("app_game").getJSONObject(2).getString("play_count"));

        params = new RequestParams();
        params.put("user_id", user.uid);
        params.put("auth_key", user.authKey);
        params.put("fields", Arrays.asList("level", "nick_name"));
        JSONObject detail = new JSONObject(post("https://api.gameserver.example/v1/user/get-detail", params).body);
        assertEquals("1", detail.getJSONObject("data").getString("level"));
        assertEquals(2, detail.getJSONObject("data").length());

        JSONObject scores = new JSONObject(post("https://api.gameserver.example/v1/game/get-user-score-sixth", params).body);
        assertEquals("128", scores.getJSONObject("data").getJSONArray("game_record_list").getJSONObject(0).getString("score"));

        params.put("auth_key", "not-the-key");
        assertEquals("401", new JSONObject(post("http://api.gameserver.example/v1/game/get-user-score-sixth", params).body).getString("status"));
    }

    @Test
    public void unknownPathReachesTheFailureHandler() throws Exception {
        Result result = post("http://api.gameserver.example/v1/no-such-call", new RequestParams());
        assertEquals(false, result.success);
        assertEquals(404, result.code);
    }

    static Result post(String url, RequestParams params) throws InterruptedException {
        Result result = new Result();
        new AsyncHttpClient().post(url, params, result);
        for (int i = 0; i < 500 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("finished " + url, true, result.done);
        return result;
    }

    static class Result extends AsyncHttpResponseHandler {
        boolean done;
        boolean success;
        int code;
        String body;

        @Override
        public void onSuccess(int status, Header[] headers, byte[] bytes) {
            code = status;
            success = true;
            body = new String(bytes);
            done = true;
        }

        @Override
        public void onFailure(int status, Header[] headers, byte[] bytes, Throwable error) {
            code = status;
            body = bytes == null ? String.valueOf(error) : new String(bytes);
            done = true;
        }
    }
}
