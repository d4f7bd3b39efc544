package com.galvotia.bolonggame.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.AgreementActivity;
import com.galvotia.bolonggame.activity.ChangePasswordActivity;
import com.galvotia.bolonggame.activity.FindPwd1Activity;
import com.galvotia.bolonggame.activity.FindPwd2Activity;
import com.galvotia.bolonggame.activity.LoginActivity;
import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.activity.RegisterActivity;
import com.galvotia.bolonggame.activity.RegisterCountinueActivity;
import com.galvotia.bolonggame.activity.RegisterFinish;
import com.galvotia.bolonggame.activity.SettingActivity;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.x5.X5WebView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Passwords;
import stubserver.User;

/** The account jobs from their screens through the stand-in server and the socket login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void startMain() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Client's send thread reopens the socket 4 s after any close (and logs in again while
     * username and pwd are kept): the account is dropped and that time let pass.
     */
    @After
    public void closeSocket() throws Exception {
        PrefUtils.remove(RuntimeEnvironment.getApplication(), "username");
        PrefUtils.remove(RuntimeEnvironment.getApplication(), "pwd");
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.close();
        }
        Thread.sleep(4500);
    }

    @Test
    public void logsInWithAccountAndPassword() throws Exception {
        User user = server.state().addUser("13800000001", Passwords.base64("secret1"));
        LoginActivity login = login("13800000001", "secret1");
        await(login::isFinishing);
        assertEquals(200, shadowOf(login).getResultCode());
        assertEquals(user.uid, PrefUtils.getString(login, "uid"));
        assertEquals("1", PrefUtils.getString(login, "status"));
        await(() -> server.state().online(user.uid) != null);
    }

    @Test
    public void wrongPasswordGets101AndUnknownAccount102() throws Exception {
        server.state().addUser("13800000002", Passwords.base64("secret2"));
        LoginActivity login = login("13800000002", "wrong-pw");
        await(() -> "输入的密码有误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", PrefUtils.getString(login, "pwd"));
        assertEquals("", PrefUtils.getString(login, "uid"));
        Thread.sleep(4500); // the closed socket's send thread reopens it (see closeSocket)

        login = login("13899999999", "secret2");
        await(() -> "账号不存在！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", PrefUtils.getString(login, "username"));
    }

    @Test
    public void registersInThreeStepsThenLogsIn() throws Exception {
        String mobile = "13800000003";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.go_to_register);
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();

        // Step 1: the code the server made, then verified.
        type(register, R.id.mobile_input, mobile);
        click(register, R.id.get_code_btn);
        await(() -> !register.findViewById(R.id.get_code_btn).isEnabled());
        type(register, R.id.code_input, server.state().smsCodes.get(mobile));
        click(register, R.id.submit_btn);
        Intent toStep2 = awaitStarted(register);
        assertEquals(RegisterCountinueActivity.class.getName(), toStep2.getComponent().getClassName());

        // Step 2: nickname and password sign the user up.
        RegisterCountinueActivity step2 = Robolectric.buildActivity(RegisterCountinueActivity.class, toStep2).setup().get();
        type(step2, R.id.nickname, "新玩家");
        type(step2, R.id.password, "abc12345");
        type(step2, R.id.confirm_password, "abc12345");
        click(step2, R.id.register_submit);
        Intent toStep3 = awaitStarted(step2);
        User user = server.state().userByAccount(mobile);
        assertEquals("新玩家", user.info.getString("nick_name"));
        assertEquals(user.uid, PrefUtils.getString(step2, "uid"));

        // Step 3: avatar from the camera and crop, birthday, sex.
        RegisterFinish step3 = Robolectric.buildActivity(RegisterFinish.class, toStep3).setup().get();
        shadowOf(step3).setCallingActivity(new ComponentName(step2, RegisterCountinueActivity.class));
        Robolectric.buildContentProvider(MediaScanner.class).create("media");
        click(step3, R.id.avatar);
        ((PopupWindow) ReflectionHelpers.getField(step3, "popupWindow")).getContentView()
                .findViewById(R.id.take_pic).performClick();
        Intent camera = shadowOf(step3).getNextStartedActivityForResult().intent;
        shadowOf(step3).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(step3).getNextStartedActivityForResult().intent;
        shadowOf(step3).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        click(step3, R.id.birthday_container);
        ShadowDialog.getLatestDialog().findViewById(R.id.date_select_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(step3, R.id.male_layout);
        click(step3, R.id.submit);
        await(step3::isFinishing);
        assertEquals("男", user.info.getString("sex"));
        assertEquals(((TextView) step3.findViewById(R.id.birthday)).getText().toString(), user.info.getString("birthday"));
        assertTrue(user.info.getString("portrait").startsWith("http"));

        // The password goes back down the steps to the login page, which logs in.
        Intent result = back(step2, toStep3, step3);
        assertEquals(999, shadowOf(step2).getResultCode());
        result = back(register, toStep2, step2);
        assertEquals(1000, shadowOf(register).getResultCode());
        assertEquals(mobile, result.getStringExtra("account"));
        shadowOf(login).receiveResult(toRegister, 1000, result);
        await(login::isFinishing);
        assertEquals(200, shadowOf(login).getResultCode());
        assertEquals(user.uid, PrefUtils.getString(login, "uid"));
    }

    @Test
    public void resetsThePasswordThenLogsInWithTheNewOne() throws Exception {
        User user = server.state().addUser("13800000004", Passwords.base64("old-pw"));
        FindPwd1Activity find1 = Robolectric.buildActivity(FindPwd1Activity.class).setup().get();
        type(find1, R.id.mobile_input, user.mobile);
        click(find1, R.id.get_code_btn);
        await(() -> server.state().smsCodes.containsKey(user.mobile));
        type(find1, R.id.code_input, server.state().smsCodes.get(user.mobile));
        click(find1, R.id.verfy_btn);
        Intent toFind2 = awaitStarted(find1);
        FindPwd2Activity find2 = Robolectric.buildActivity(FindPwd2Activity.class, toFind2).setup().get();
        type(find2, R.id.new_password_2, "new-pw-1");
        type(find2, R.id.mobile_input, "new-pw-1");
        click(find2, R.id.button_1);
        await(find2::isFinishing);
        Intent result = back(find1, toFind2, find2);
        assertEquals(1000, shadowOf(find1).getResultCode());
        assertEquals("new-pw-1", result.getStringExtra("pwd"));

        LoginActivity login = login(user.mobile, "new-pw-1");
        await(login::isFinishing);
        assertEquals(200, shadowOf(login).getResultCode());
    }

    @Test
    public void signupChecksNicknameAndPasswordLengthFirst() {
        Intent intent = new Intent().putExtra("username", "13800000005").putExtra("captcha", "123456");
        RegisterCountinueActivity step2 = Robolectric.buildActivity(RegisterCountinueActivity.class, intent).setup().get();
        click(step2, R.id.register_submit);
        assertEquals("请输入您的昵称.", latestDialogText());
        type(step2, R.id.nickname, "玩家");
        type(step2, R.id.password, " 12345 ");
        type(step2, R.id.confirm_password, " 12345 ");
        click(step2, R.id.register_submit);
        assertEquals("密码长度应为6 ~ 30位 , 请重新输入 .", latestDialogText());
        assertEquals("", ((TextView) step2.findViewById(R.id.password)).getText().toString());
        assertNull(shadowOf(step2).getNextStartedActivityForResult());
    }

    @Test
    public void changesThePasswordAndRefusesAWrongOldOne() throws Exception {
        User user = server.state().addUser("13800000006", Passwords.base64("old-pw"));
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "uid", user.uid);
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "token", user.authKey);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.oldPwInput, "not-it");
        type(change, R.id.newPwInput, "new-pw-2");
        type(change, R.id.confirmPwInput, "new-pw-2");
        click(change, R.id.btnConfirm);
        await(() -> "原密码错误".equals(latestDialogText()));
        assertFalse(change.isFinishing());

        type(change, R.id.oldPwInput, "old-pw");
        click(change, R.id.btnConfirm);
        await(change::isFinishing);
        assertEquals(Passwords.base64("new-pw-2"), user.password);
        assertEquals(Passwords.base64("new-pw-2"), PrefUtils.getString(change, "pwd"));
    }

    @Test
    public void agreementShowsTheBundledPage() throws Exception {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        await(() -> ((android.view.ViewGroup) agreement.findViewById(R.id.layout_webview_container)).getChildCount() > 0);
        X5WebView web = (X5WebView) ((android.view.ViewGroup) agreement.findViewById(R.id.layout_webview_container)).getChildAt(0);
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        assertNotNull(agreement.getAssets().open("user_agreement.html"));
    }

    @Test
    public void logoutKeepsTheAccountClosesTheSocketAndShowsTheGuest() throws Exception {
        User user = server.state().addUser("13800000007", Passwords.base64("secret7"));
        LoginActivity login = login(user.mobile, "secret7");
        await(login::isFinishing);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        await(() -> "".equals(PrefUtils.getString(setting, "uid")));
        assertEquals(user.mobile, PrefUtils.getString(setting, "username"));
        assertEquals("0", PrefUtils.getString(setting, "status"));
        await(() -> server.state().online(user.uid) == null);
        assertEquals("点击注册/登录", ((TextView) ReflectionHelpers.getField(MainActivity.instance, "mineNickname")).getText().toString());
    }

    /** Android's media scanner, which turns the camera's file:// output into a content:// one. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The login page with the account and password typed and login tapped. */
    private static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_input_field, account);
        type(login, R.id.password_input_field, password);
        click(login, R.id.login_button);
        return login;
    }

    /** Hands the finished child's result to its parent; returns the parent's own result. */
    private static Intent back(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        assertTrue(parent.isFinishing());
        return shadowOf(parent).getResultIntent();
    }

    private static Intent awaitStarted(Activity activity) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.dialog_message);
        return message == null ? null : message.getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
