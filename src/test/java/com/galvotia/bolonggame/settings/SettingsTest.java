package com.galvotia.bolonggame.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.FeedBackActivity;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.activity.SettingActivity;
import com.galvotia.bolonggame.utils.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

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

import stubserver.User;

/** Settings (toggles, clear cache, update check) and feedback, with the main screen behind them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule public StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void startMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500); // the main screen's own update check is answered before a test sets a version
    }

    @After
    public void destroyMain() {
        main.get().finish();
        main.pause().stop().destroy();
        PrefUtils.putString(app, "status", "2");
    }

    @Test
    public void toggleIsKeptAcrossARestartOfTheScreen() {
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        ToggleButton sound = first.get().findViewById(R.id.sound_setting_toggle);
        assertTrue(sound.isChecked());
        sound.performClick();
        first.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((ToggleButton) again.findViewById(R.id.sound_setting_toggle)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.tip_toggle)).isChecked());
        assertEquals("0", PrefUtils.getString(app, "is_sound"));
    }

    @Test
    public void clearCacheAsksThenEmptiesTheCacheAndShowsTheNewSize() throws Exception {
        File cached = new File(app.getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.cache_size_text);
        String before = size.getText().toString();
        assertTrue(before, before.endsWith("KB") || before.endsWith("MB"));

        settings.findViewById(R.id.clear_cache_btn).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.dialog_btn_cancel).performClick();
        assertTrue(cached.exists());

        settings.findViewById(R.id.clear_cache_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        assertFalse(cached.exists());
        assertNotEquals(before, size.getText().toString());
    }

    @Test
    public void updateCheckOffersANewerVersionAndSaysWhenItIsTheSame() throws Exception {
        server.state().apkVersion = "1.3.0";
        server.state().apkUrl = "http://image.gameserver.example/app-1.3.0.apk";
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowDialog.reset();
        settings.findViewById(R.id.clear_cache_layout).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.3.0，是否更新？",
                ((TextView) offer.findViewById(R.id.dialog_message)).getText().toString());
        offer.findViewById(R.id.dialog_btn_sure).performClick();
        assertEquals("app-1.3.0.apk", ReflectionHelpers.getField(settings, "apkFileName"));
        assertEquals(1, shadowOf((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequestCount());

        server.state().apkVersion = "1.2.13";
        ShadowToast.reset();
        settings.findViewById(R.id.clear_cache_layout).performClick();
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        server.state().apkVersion = "1.1.20"; // older, though its last part is larger
        ShadowToast.reset();
        settings.findViewById(R.id.clear_cache_layout).performClick();
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unsentFeedbackIsAskedAboutAndSent() throws Exception {
        User user = loggedIn();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feed_back_edit)).setText("希望多些棋类游戏");
        feedback.onBackPressed();
        assertFalse(feedback.isFinishing());
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("提交", ((TextView) question.findViewById(R.id.confirm_btn)).getText().toString());
        question.findViewById(R.id.confirm_btn).performClick();
        await(feedback::isFinishing);
        assertEquals(1, server.state().feedbacks.size());
        com.alibaba.fastjson.JSONObject sent = server.state().feedbacks.get(0);
        assertEquals(user.uid, sent.getString("uid"));
        assertEquals("希望多些棋类游戏", sent.getString("content"));
        assertEquals("android", sent.getString("platform"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndLeavingWithoutTextAsksNothing() throws Exception {
        loggedIn();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feed_back_edit)).setText("   ");
        feedback.findViewById(R.id.submit_btn).performClick();
        idle(300);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().feedbacks.isEmpty());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feed_back_edit)).setText("");
        feedback.onBackPressed();
        assertTrue(feedback.isFinishing());
    }

    private User loggedIn() {
        User user = server.state().addUser("13800000301", "x");
        PrefUtils.putString(app, "uid", user.uid);
        PrefUtils.putString(app, "token", user.authKey);
        return user;
    }

    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
