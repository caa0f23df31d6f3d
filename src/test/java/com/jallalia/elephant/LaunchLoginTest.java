package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import com.jallalia.elephant.activity.login.LoginActivity;
import com.jallalia.elephant.activity.login.PhoneLoginActivity;
import com.jallalia.elephant.activity.main.MainActivity;
import com.jallalia.elephant.activity.welcome.WelcomeActivity;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.SpUtils;
import com.jallalia.elephant.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-3: launch routing, phone login, WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchLoginTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.app();
    }

    /**
     * Matches the intent a home-screen launcher sends.
     */
    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.jallalia.elephant", WelcomeActivity.class.getName());
    }

    /** Launches WelcomeActivity as the launcher does and returns the screen it routes to after its delay. */
    private static String launchAndRoute() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get();
        // 500 ms covers the welcome screen's routing delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Welcome finishes itself once it routes, so back never returns to it.
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * An empty string means no user is stored. The tests assert this value as "not logged in".
     */
    private static String openId() {
        return SpUtils.getString(TestSupport.app(), AppConfig.accessors.getLoginUserName(), "");
    }

    @Test
    public void launchOpensLoginOnFreshInstallAndMainWithStoredOpenId() {
        // Granting permissions first makes the welcome screen route without asking for them.
        TestSupport.grantPermissions();
        assertEquals(LoginActivity.class.getName(), launchAndRoute());
        TestSupport.login(TestSupport.OPEN_ID);
        assertEquals(MainActivity.class.getName(), launchAndRoute());
    }

    @Test
    public void launchAsksForMissingPermissionsAndGoesOnWhenRefused() {
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup();
        WelcomeActivity welcome = c.get();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // The request code 1024 is passed back unchanged in the result below.
        assertEquals(1024, request.requestCode);
        assertEquals(5, request.requestedPermissions.length);
        // Robolectric records the permission dialog as a started activity. Draining it here means
        // the next check sees only routing.
        shadowOf(welcome).getNextStartedActivity(); // the permission dialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // With no answer yet, 600 ms pass without routing, because the screen waits for the
        // result.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // All five permissions are refused, and routing to login still goes on after the toast.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        welcome.onRequestPermissionsResult(1024, request.requestedPermissions, denied);
        assertEquals("我们可能需要部分权限,请到设置中开启", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // A second launcher start while the app's task runs elsewhere only closes itself.
        ActivityController<WelcomeActivity> second = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent());
        // The activity is marked as not the task root before create, so it finishes at once.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
    }

    private static PhoneLoginActivity phoneLogin(String phone, String password) {
        PhoneLoginActivity a = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_phone_username_et)).setText(phone);
        ((EditText) a.findViewById(R.id.login_phone_password_et)).setText(password);
        a.findViewById(R.id.login_phone_login_btn).performClick();
        return a;
    }

    @Test
    public void phoneLoginWithGoodAccountStoresOpenIdAndOpensMain() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        c.get().findViewById(R.id.login_btn_mb).performClick();
        assertEquals(PhoneLoginActivity.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        c.destroy();

        PhoneLoginActivity a = phoneLogin(TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK keeps back from main from returning to the login screens.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(a.isFinishing());
        assertEquals(TestSupport.OPEN_ID, openId());
        // A user code is stored along with the open id.
        assertNotEquals("", SpUtils.getString(TestSupport.app(), AppConfig.accessors.getUsercodeKey(), ""));
    }

    @Test
    public void phoneLoginRefusesWrongPasswordAndMalformedInputAndGoesBack() {
        PhoneLoginActivity refused = phoneLogin(TestSupport.PHONE, "wrong-password");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("登陆失败: ex = 密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertEquals("", openId());

        // A ten-digit number and an empty password are refused locally. The toast is checked at
        // once, with no wait for the server.
        for (String[] input : new String[][] {{"1380013800", "123456"}, {TestSupport.PHONE, ""}}) {
            PhoneLoginActivity bad = phoneLogin(input[0], input[1]);
            assertEquals("手机号或密码输入不正确", ShadowToast.getTextOfLatestToast());
            // The extra 300 ms confirm that nothing was started later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertNull(shadowOf(bad).getNextStartedActivity());
        }

        PhoneLoginActivity back = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // The back key is consumed and closes the screen without opening another.
        assertTrue(back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void wechatLoginThroughEntryActivityStoresOpenIdAndOpensMain() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        try {
            login.findViewById(R.id.login_btn_wx).performClick();
            assertEquals("正在启动微信...", ShadowToast.getTextOfLatestToast());
            // The WeChat start is recorded on the application, not on the login activity.
            Intent wx = shadowOf(TestSupport.app()).getNextStartedActivity();
            assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());

            Activity entry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
            // The entry screen finishes only after the login reply has arrived.
            TestSupport.waitFor(entry::isFinishing);
            String openId = openId();
            // A new account is made, with an open id starting u1 that differs from the fixture id.
            assertTrue(openId, openId.startsWith("u1"));
            assertNotEquals(TestSupport.OPEN_ID, openId);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            assertTrue(login.isFinishing());
        } finally {
            c.destroy();
        }
    }

    @Test
    public void wechatAuthRefusedClosesEntryWithoutLogin() {
        SendAuth.Resp resp = new SendAuth.Resp();
        // A non-zero error code must close the entry with the failure toast and store no open id.
        resp.errCode = -4;
        Bundle extras = new Bundle();
        // Writes the response fields into the extras that the entry screen reads back.
        resp.toBundle(extras);
        Intent intent = new Intent().setClassName("com.jallalia.elephant", WXEntryActivity.class.getName()).putExtras(extras);
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", openId());
    }
}
