package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jallalia.elephant.activity.collect.CollectActivity;
import com.jallalia.elephant.activity.fragment.MineFragment;
import com.jallalia.elephant.activity.main.MainActivity;
import com.jallalia.elephant.activity.task.UserDoTaskActivity;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.SpUtils;
import java.time.Duration;
import java.util.List;
import net.vidageek.mirror.dsl.Mirror;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 13: the mine page (MainActivity tab 4). */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The code of this test's own user. openMine waits until the page shows it.
     */
    private String usercode;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Binds xUtils to this test's Application.
        TestSupport.app();
        // Each test gets its own user, so the guide flags and the profile start fresh.
        usercode = CollectTest.newUser().get("usercode").getAsString();
    }


    private MainActivity openMine() {
        // Index "4" opens the mine tab at start.
        Intent intent = new Intent().putExtra(MainActivity.EXTRA_TAB_INDEX, "4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.waitForFirstTab(activity);
        TextView code = activity.findViewById(R.id.mine_user_code);
        // The code arrives with the server's profile answer. Waiting for it means the page is
        // filled before any tap.
        TestSupport.waitFor(() -> usercode.contentEquals(code.getText()));
        return activity;
    }

    @Test
    public void profileAndMenusRouteThroughTheRouter() {
        MainActivity activity = openMine();
        assertEquals("邀请好友", ((TextView) activity.findViewById(R.id.item_mine_menu_type3_title_one)).getText().toString());
        assertEquals("微信", ((TextView) activity.findViewById(R.id.mine_center_menu_share_wx_text)).getText().toString());

        activity.findViewById(R.id.mine_user_info_layout).performClick();
        assertTrue(started(activity, DoWebViewActivity.class).getStringExtra("loadUrl").endsWith("page/profile"));
        activity.findViewById(R.id.item_mine_menu_type3_parent).performClick();
        assertTrue(started(activity, DoWebViewActivity.class).getStringExtra("loadUrl").endsWith("page/fxst"));

        RecyclerView bottom = activity.findViewById(R.id.mine_bottom_menu_listview);
        // Eight rows in the bottom menu. Rows 6 and 7 are used in the next test.
        assertEquals(8, bottom.getAdapter().getItemCount());
        CollectTest.row(bottom, 0).performClick();
        started(activity, CollectActivity.class);
    }

    @Test
    public void bannersAndBottomMenuKinds() {
        MainActivity activity = openMine();
        // The banner layout's item views are read from its "views" field by reflection. Index 2
        // switches to tab "1", and index 0 opens the task list.
        List<?> banners = (List<?>) new Mirror().on((Object) activity.findViewById(R.id.mine_center_menu_banner_layout)).get().field("views");
        ((View) banners.get(2)).performClick();
        Intent tab = started(activity, MainActivity.class);
        assertEquals("1", tab.getStringExtra(MainActivity.EXTRA_TAB_INDEX));
        // The switch flag is true, so a running main screen changes to that tab.
        assertTrue(tab.getBooleanExtra(MainActivity.EXTRA_SWITCH_TAB, false));
        ((View) banners.get(0)).performClick();
        assertTrue(started(activity, UserDoTaskActivity.class).getStringExtra("reqUrl").endsWith("task/list"));

        RecyclerView bottom = activity.findViewById(R.id.mine_bottom_menu_listview);
        CollectTest.row(bottom, 7).performClick();
        // Row 7 opens the app's page in the market.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("market://details?id="));
        CollectTest.row(bottom, 6).performClick();
        // Row 6 starts nothing until its dialog's positive button is pressed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button's click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("qqgroupkey0001"));
    }

    @Test
    public void shareButtonsAskTheServerThenShare() {
        MainActivity activity = openMine();
        activity.findViewById(R.id.mine_center_menu_share_wx_layout).performClick();
        // The share starts only after the server has answered, so the test waits for the started
        // intent.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent wx = shadowOf(activity).getNextStartedActivity();
        // The first share goes straight to that package, with the invite link ending in the user's
        // code.
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertTrue(wx.getStringExtra(Intent.EXTRA_TEXT).endsWith("page/invite?code=" + usercode));

        activity.findViewById(R.id.mine_center_menu_share_qq_layout).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The second share goes through a chooser, not a fixed package.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void moneyGuideShownToANewAccountUntilItsPageIsServed() throws Exception {
        MainActivity activity = openMine();
        View guide = guide(activity);
        assertNotNull(guide);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (1, 1) on the guide is taken as a tap.
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Advances the main looper's clock by one second, so work posted with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent fxst = started(activity, DoWebViewActivity.class);
        assertTrue(fxst.getStringExtra("loadUrl").endsWith("page/fxst"));

        // once the page has been served, the next start's init data turns the guide off
        Robolectric.buildActivity(DoWebViewActivity.class, fxst).setup();
        // Fetching the page with the app's cookies is what lets the server count it as served.
        TestSupport.load(fxst.getStringExtra("loadUrl"));
        MainActivity again = openMine();
        // The flag is stored as 1 from the init data of the start just made.
        assertEquals(1, SpUtils.getInt(RuntimeEnvironment.getApplication(), AppConfig.accessors.getSpGuideMoneyFxst(), -1));
        assertNull(guide(again));
    }

    @Test
    public void tapsWithoutProfileAndItsAnswerAfterLeavingAreIgnored() {
        TestSupport.login("t2-mine-unknown"); // the server has no profile for it
        Intent intent = new Intent().putExtra(MainActivity.EXTRA_TAB_INDEX, "4");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = c.get();
        TestSupport.waitForFirstTab(activity);
        // The first profile request has been answered, with no profile, before the taps.
        TestSupport.waitFor(() -> answers() == 1);
        activity.findViewById(R.id.item_mine_menu_type3_parent).performClick();
        activity.findViewById(R.id.mine_center_menu_share_wx_layout).performClick();
        // Without a profile, neither tap starts anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // asked again, and the screen goes before the answer comes
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Showing the tab again is what asks the server once more.
            if (f instanceof MineFragment) f.onHiddenChanged(false);
        }
        c.pause().stop().destroy();
        // The second answer is handled after the screen is destroyed. Reaching it without an
        // exception is the check.
        TestSupport.waitFor(() -> answers() == 2);
    }

    private static long answers() {
        // Each log line with this message counts as one handled answer.
        return ShadowLog.getLogsForTag("MineFragment").stream().filter(l -> l.msg.equals("请求用户数据完成")).count();
    }

    private static View guide(MainActivity activity) {
        // The guide is added as a child of the decor view and is found by its class's simple name.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getSimpleName().equals("GuideLayout")) return decor.getChildAt(i);
        }
        return null;
    }

    private static Intent started(MainActivity activity, Class<?> target) {
        // Takes the next started intent and fails if it targets another activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
