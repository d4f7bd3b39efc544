package com.galvotia.bolonggame.webgames;

import static com.galvotia.bolonggame.webgames.WebGamesSupport.signIn;
import static com.galvotia.bolonggame.webgames.WebGamesSupport.waitFor;
import static com.galvotia.bolonggame.webgames.WebGamesSupport.webGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.NetGameActivity;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.x5.X5WebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

/** A web game in NetGameActivity: its page's score through the JavaScript bridge, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class WebGameTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** Opened as a game list opens a web game; the web view is added just after the start. */
    private NetGameActivity open(JSONObject game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetGameActivity.class)
                .putExtra("game_id", game.getString("game_id")).putExtra("game_url", game.getString("link"))
                .putExtra("game_name", game.getString("game_name")).putExtra("game_type", "1")
                .putExtra("category_id", game.getString("category_id")).putExtra("is_Pk", "0");
        NetGameActivity activity = Robolectric.buildActivity(NetGameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void scoreOfTheGamePageIsSubmittedThroughTheBridge() throws Exception {
        User user = signIn(server.state(), "13800000001");
        JSONObject game = server.state().games.get("501"); // the catalogue's web game
        NetGameActivity activity = open(game);
        X5WebView x5 = (X5WebView) ((ViewGroup) activity.findViewById(R.id.ll_layout_container)).getChildAt(0);
        WebView web = (WebView) x5.getView();
        assertEquals(game.getString("link"), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The page (served at the game's link) reports its result object to "huba" as JSON; the test
        // sends it as the page would.
        String page;
        try (InputStream in = new URL(game.getString("link")).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page.contains("huba.fun1FromAndroid(JSON.stringify(result))"));
        Matcher literal = Pattern.compile("var result = (\\{.*?\\});").matcher(page);
        assertTrue(literal.find());
        JSONObject result = JSON.parseObject(literal.group(1));
        result.put("gameScore", "37");
        Object huba = shadowOf(web).getJavascriptInterface("huba");
        Method bridge = huba.getClass().getMethod("fun1FromAndroid", String.class);
        assertNotNull(bridge.getAnnotation(JavascriptInterface.class));
        bridge.setAccessible(true);

        // Signed out (status not "1") the score is not sent.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "status", "0");
        bridge.invoke(huba, result.toJSONString());
        PrefUtils.put(RuntimeEnvironment.getApplication(), "status", "1");
        bridge.invoke(huba, result.toJSONString());
        waitFor(() -> server.state().scoresOf(user.uid).containsKey("501"));
        JSONObject record = server.state().scoresOf(user.uid).get("501");
        assertEquals(37, record.getLongValue("score"));
        assertEquals(1, record.getIntValue("play_count"));
    }

    @Test
    public void gameIsSharedToTheGameCircleWithItsScreenshot() throws Exception {
        User user = signIn(server.state(), "13800000002");
        NetGameActivity activity = open(webGame(server.state(), "502", "跳一跳", "1"));
        activity.findViewById(R.id.title_btn_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.btn_share_moments).performClick();
        assertFalse(menu.isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_share_content)).setText("跳一跳真好玩");
        dialog.findViewById(R.id.btn_share_btn).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> !server.state().topics.isEmpty());
        JSONObject topic = server.state().topics.values().iterator().next();
        assertEquals("跳一跳真好玩", topic.getString("content"));
        assertEquals(user.uid, topic.getString("uid"));
        assertEquals(1, topic.getJSONArray("image").size());
    }
}
