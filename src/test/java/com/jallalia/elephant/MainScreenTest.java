package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import com.jallalia.elephant.activity.fragment.HomeFragment;
import com.jallalia.elephant.activity.fragment.MineFragment;
import com.jallalia.elephant.activity.main.MainActivity;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.bean.RefreshTypeBean;
import com.jallalia.elephant.util.ActivityRouter;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.SpUtils;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 4: the main screen's tabs, re-tap refresh, openMainTab and the stored init data. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // The server must be up and the open id stored before the screen is built, because the
        // screen built next asks the server as this user.
        TestSupport.startServer();
        TestSupport.login(TestSupport.OPEN_ID);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Waiting here keeps the home page's channel answer from arriving during a later test.
        TestSupport.waitForChannels(main);
    }

    @After
    public void tearDown() {
        // Takes the screen through its full end, so it does not stay resumed into the next test.
        controller.pause().stop().destroy();
    }

    /**
     * Returns the first added fragment of the type, or null when none has been added yet.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // A click posts its fragment transaction to the main looper. Idling commits it before the
        // asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The me page asks the server for the user on showing; its answer needs the page's view. */
    private void waitForMinePage() {
        TestSupport.waitFor(() -> main.findViewById(R.id.mine_loading_progress_bar).getVisibility() == View.GONE);
    }

    @Test
    public void tabsSwitchFragmentsByHideShowAndShowTheVideoLayout() {
        HomeFragment home = fragment(HomeFragment.class);
        assertNotNull(home);
        assertFalse(home.isHidden());
        // The me page is added only when its tab is first shown.
        assertNull(fragment(MineFragment.class));

        tap(R.id.main_tab_me);
        waitForMinePage();
        MineFragment mine = fragment(MineFragment.class);
        assertTrue(home.isHidden());
        assertFalse(mine.isHidden());

        tap(R.id.main_tab_home);
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
        assertEquals(View.GONE, main.findViewById(R.id.main_video_layout).getVisibility());

        tap(R.id.main_tab_video);
        assertTrue(home.isHidden());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_video_layout).getVisibility());

        // 收徒 opens the server's fxst page and leaves the current tab as it is.
        tap(R.id.main_tab_st);
        // getNextStartedActivity takes the intent off the queue, so later checks see only newer
        // starts.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(DoWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("loadUrl").endsWith("/page/fxst"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_video_layout).getVisibility());
    }

    /** Receives the refresh events the main screen posts. */
    public static class RefreshListener {
        /**
         * Kept in the order the events were received.
         */
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void onRefresh(RefreshTypeBean bean) {
            types.add(bean.getRefreashType());
        }
    }

    @Test
    public void retappingTheCurrentTabPostsItsRefresh() {
        RefreshListener listener = new RefreshListener();
        // Unregistered in finally, so a failed assert does not leave this listener on the default
        // bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            tap(R.id.main_tab_home);
            tap(R.id.main_tab_video);
            tap(R.id.main_tab_video);
            tap(R.id.main_tab_me);
            tap(R.id.main_tab_me);
            waitForMinePage();
            // Home is already shown, so tapping it again posts "article". The first video tap
            // switches tabs and the second posts "video". The me tab switches on its first tap,
            // and its second tap posts nothing.
            assertEquals(List.of("article", "video"), listener.types);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void openMainTabSwitchesTheRunningScreenOnlyWhenAsked() {
        // With false, the running screen gets the intent but stays on home, so the me page is
        // never added.
        ActivityRouter.getInstance().openMainTab(main, "4", false);
        // Hands the started intent to the same activity, as a new intent would.
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment(MineFragment.class));

        ActivityRouter.getInstance().openMainTab(main, "4", true);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        waitForMinePage();
        assertFalse(fragment(MineFragment.class).isHidden());
        assertTrue(fragment(HomeFragment.class).isHidden());
    }

    @Test
    public void initDataIsTheUsersOwnAndStoredBeforeTheHomePageReadsIt() throws Exception {
        Context context = TestSupport.app();
        // A new account, so the init flags are the server's first values and are not changed by
        // other tests.
        TestSupport.login(TestSupport.newAccount().get("openid").getAsString());
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitForChannels(fresh);
        // The default of -1 tells a stored 0 apart from a value never stored.
        assertEquals(0, SpUtils.getInt(context, AppConfig.accessors.getSpGuideMoneyFxst(), -1));
        assertEquals(0, SpUtils.getInt(context, AppConfig.accessors.getSpGuideMoneyFxwz(), -1));
        assertEquals(0, SpUtils.getInt(context, AppConfig.accessors.getQdUserSign(), -1));
        assertTrue(SpUtils.getString(context, AppConfig.accessors.getUserTaskPicUrl(), "").endsWith("/img/task_float.png"));
        assertTrue(SpUtils.getString(context, AppConfig.accessors.getUserTaskLinkUrl(), "").startsWith("elephant://task?"));

        // 赚钱 opens the sign-in page; signing in there is stored, and the next start's home page shows the task icon
        fresh.findViewById(R.id.main_toolbar_lmzq).performClick();
        Intent sign = shadowOf(fresh).getNextStartedActivity();
        Robolectric.buildActivity(DoWebViewActivity.class, sign).setup();
        String page = TestSupport.load(sign.getStringExtra("loadUrl"));
        // Takes the href of the link whose text is 立即签到. The 6 skips the six characters of href=".
        TestSupport.load(page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">立即签到")));
        // The stored sign flag changes only with a later start's init data, so a new screen is
        // built.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitForChannels(again);
        assertEquals(1, SpUtils.getInt(context, AppConfig.accessors.getQdUserSign(), -1));
        ImageView earn = again.findViewById(R.id.main_toolbar_lmzq);
        // Checks which drawable resource the icon was set from.
        assertEquals(R.drawable.ico_fxzq_top_rw, shadowOf(earn.getDrawable()).getCreatedFromResId());
    }
}
