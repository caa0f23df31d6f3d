package com.jallalia.elephant.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.jallalia.elephant.R;
import com.jallalia.elephant.TestSupport;
import com.jallalia.elephant.activity.task.remote.UnionWebListActivity;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.net.response.UserFuliTaskClickUpResponse;
import com.jallalia.elephant.util.MobileJsBridge;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 20: the billing toast (layout_jifei_toast) and the reward dialog (ReadRewardDialog). */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login("u100001");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.destroy();
    }


    /** One visit of the task's ad page: read it long enough for one billing. */
    private UnionWebListActivity readAdPage(UserFuliTaskClickUpResponse task) throws Exception {
        ActivityController<UnionWebListActivity> c = Robolectric.buildActivity(UnionWebListActivity.class,
                new Intent().putExtra("taskBean", task)).setup();
        opened.add(c);
        UnionWebListActivity a = c.get();
        com.tencent.smtt.sdk.WebView x5 = a.findViewById(R.id.union_user_task_webview_list);
        x5.getWebViewClient().onPageStarted(x5, task.getAdvurl().replace("list", "ad/1"), null);
        x5.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(5100); // the server asks for 5 s of stay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        return a;
    }

    @Test
    public void finishedTaskShowsRewardToastAndPageShowsRedPacketDialog() throws Exception {
        String openId = TestSupport.newAccount().get("openid").getAsString();
        TestSupport.login(openId);
        String base = AppUrl.Companion.getAPP_BASE_URL();
        UserFuliTaskClickUpResponse task = new Gson().fromJson("{\"pid\":6,\"reward\":20,\"successnum\":2,\"turnindex\":0,"
                + "\"waittimemax\":15,\"tipmsg1\":\"点击\",\"tipmsg2\":\"浏览15秒,即可获得奖励\",\"intercepttip\":\"搜索\","
                + "\"interceptdomain\":\"/search,?q=\",\"listtime\":\"\",\"advurl\":\"" + base + "tp/6/list\","
                + "\"exporturl\":\"" + base + "tp/6/list," + base + "tp/6/more\",\"jifeiurl\":\"" + base + "task/jf\","
                + "\"closeurl\":\"" + base + "task/close\"}", UserFuliTaskClickUpResponse.class);

        UnionWebListActivity first = readAdPage(task);
        TestSupport.waitFor(() -> "已完成1/2篇，加油！".equals(((TextView) first.findViewById(R.id.union_user_task_jfview_list)
                .findViewById(R.id.layout_jf_timer_text)).getText().toString()));
        assertNull(first.getWindow().getDecorView().findViewWithTag("rewardView"));

        UnionWebListActivity second = readAdPage(task);
        ViewGroup content = second.findViewById(android.R.id.content);
        TestSupport.waitFor(() -> content.findViewWithTag("rewardView") != null);
        assertEquals("获得奖励:20金币", ((TextView) content.findViewWithTag("rewardView")).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.union_user_task_jfview_list).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNull(content.findViewWithTag("rewardView"));

        ActivityController<DoWebViewActivity> page = Robolectric.buildActivity(DoWebViewActivity.class,
                new Intent().putExtra("loadUrl", base + "page/fxwz_suc")).create();
        opened.add(page);
        WebView web = page.get().findViewById(R.id.do_web_view);
        MobileJsBridge bridge = (MobileJsBridge) shadowOf(web).getJavascriptInterface("mobile");
        bridge.showReward("分享成功");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("rewardDialog"));
        page.start().resume();
        bridge.showReward("分享成功");
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("rewardDialog")).getView();
        assertEquals("分享成功", ((TextView) dialog.findViewById(R.id.dialog_reward_text)).getText().toString());
        assertEquals(page.get().getString(R.string.widget_reward_title_red_packet),
                ((TextView) dialog.findViewById(R.id.dialog_reward_title)).getText().toString());
        dialog.findViewById(R.id.dialog_reward_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("rewardDialog"));
    }
}
