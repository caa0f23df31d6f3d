package com.jallalia.elephant.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.jallalia.elephant.R;
import com.jallalia.elephant.TestSupport;
import com.jallalia.elephant.activity.task.UserDoTaskActivity;
import com.jallalia.elephant.activity.task.remote.UnionWebListActivity;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.net.response.UserFuliTaskClickUpResponse;
import com.jallalia.elephant.net.response.UserFuliTaskListResponse;
import com.jallalia.elephant.viewholder.FuliTaskViewHolder;
import com.jallalia.elephant.widget.remote.CustomJfLayout;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 16 (welfare task list and task report), 17 (task page timer, billing and close) and 20 (the reward
 * toast of a finished task); job 22 through them.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String base;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.grantPermissions();
        base = AppUrl.Companion.getAPP_BASE_URL();
        // A fresh account per test makes income and task progress start at zero.
        TestSupport.login(TestSupport.newAccount().get("openid").getAsString());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.destroy();
    }


    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c;
    }

    private UserDoTaskActivity taskList() {
        UserDoTaskActivity a = open(UserDoTaskActivity.class, new Intent().putExtra("reqUrl", base + "task/list")).get();
        RecyclerView rows = a.findViewById(R.id.fuli_task_today_listview);
        // The list answer has two tasks.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // 100 ms lets posted UI work run so the row holders exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    private static FuliTaskViewHolder row(UserDoTaskActivity a, int position) {
        return (FuliTaskViewHolder) ((RecyclerView) a.findViewById(R.id.fuli_task_today_listview))
                .findViewHolderForAdapterPosition(position);
    }

    /**
     * A row click is reported to the server first, and the task page starts only after that
     * answer, so wait for it.
     */
    private static UserFuliTaskClickUpResponse clickRow(UserDoTaskActivity a, int position) {
        row(a, position).getTaskLayout().performClick();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UnionWebListActivity.class.getName(), next.getComponent().getClassName());
        return (UserFuliTaskClickUpResponse) next.getSerializableExtra("taskBean");
    }

    /** What the engine does on a navigation: the page's URL changes and onPageStarted runs. */
    private static void navigate(com.tencent.smtt.sdk.WebView x5, String url) {
        // The engine's WebView wraps a platform WebView as its first child. Pushing onto that
        // child's history is what changes getUrl().
        shadowOf((android.webkit.WebView) x5.getChildAt(0)).pushEntryToHistory(url);
        x5.getWebViewClient().onPageStarted(x5, url, null);
    }

    private static void touch(com.tencent.smtt.sdk.WebView x5) {
        // A single ACTION_DOWN counts as the user's touch, which is what starts the timer on a
        // billable page.
        x5.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void taskListShowsRowsAndReportedRowOpensTaskPage() throws Exception {
        UserDoTaskActivity a = taskList();
        assertEquals("0金币", ((TextView) a.findViewById(R.id.fuli_task_today_income)).getText().toString());
        assertEquals("完成任务领金币", ((TextView) a.findViewById(R.id.fuli_task_today_msg)).getText().toString());
        assertEquals("阅读资讯", row(a, 0).getTaskTitle().getText().toString());
        assertEquals("50金币", row(a, 0).getTaskResult().getText().toString());
        assertEquals("0/3", row(a, 0).getTaskDesc().getText().toString());
        assertEquals("20零钱", row(a, 1).getTaskResult().getText().toString());

        UserFuliTaskClickUpResponse task = clickRow(a, 1);
        // Row 1 is task 6, and its URLs all point at the test server.
        assertEquals(6, task.getPid());
        assertEquals(base + "tp/6/list", task.getAdvurl());
        assertEquals(base + "task/jf", task.getJifeiurl());
        assertFalse(task.getListtime().isEmpty());
        // the list answer, top part included, can travel as a Serializable extra
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(
                new Gson().fromJson("{\"top\":{\"topDesc\":\"完成任务领金币\"},\"taskList\":[]}", UserFuliTaskListResponse.class));
    }

    @Test
    public void reportOfStaleListShowsServerTextAndStays() throws Exception {
        UserDoTaskActivity old = taskList();
        Thread.sleep(1100); // a list opened in a later second starts a new list session
        taskList();
        // The old list's session was replaced, so its report is refused with the server's text and
        // no page opens.
        row(old, 0).getTaskLayout().performClick();
        TestSupport.waitFor(() -> "任务列表已过期,请刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(old).getNextStartedActivity());
    }

    @Test
    public void taskPageCountsToMaxThenBillsAndReportsCloseAndTheLastReadShowsTheReward() throws Exception {
        UserDoTaskActivity list = taskList();
        UserFuliTaskClickUpResponse task = clickRow(list, 1);
        ActivityController<UnionWebListActivity> c = open(UnionWebListActivity.class, new Intent().putExtra("taskBean", task));
        UnionWebListActivity a = c.get();
        com.tencent.smtt.sdk.WebView x5 = a.findViewById(R.id.union_user_task_webview_list);
        CustomJfLayout jf = a.findViewById(R.id.union_user_task_jfview_list);
        TextView bottom = a.findViewById(R.id.union_user_task_bottom_text);
        assertEquals(task.getAdvurl(), ((android.webkit.WebView) x5.getChildAt(0)).getUrl());
        assertEquals("阅读2篇即可获得20金币奖励，已阅读0篇", bottom.getText().toString());

        // On the task's list page a touch does not start the timer.
        navigate(x5, task.getAdvurl());
        touch(x5);
        assertFalse(jf.isJfIng());
        // An ad page shows the 15-second prompt.
        navigate(x5, base + "tp/6/ad/1");
        assertEquals("浏览15秒,\n即可获得奖励", jf.getShowToastText());
        touch(x5);
        assertTrue(jf.isJfIng());
        Thread.sleep(5100); // the server asks for 5 s of stay
        // The real sleep covers the wall-clock stay the server checks. The 16 s of looper time
        // runs the timer past its 15 s maximum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // The timer stops at 15 and does not reach 16.
        assertEquals(15, jf.getCurTimerValue());
        TestSupport.waitFor(() -> "已完成1/2篇，加油！".equals(jf.getShowToastText()));
        assertEquals("阅读2篇即可获得20金币奖励，已阅读1篇", bottom.getText().toString());

        a.findViewById(R.id.tool_bar_back_layout).performClick();
        assertTrue(a.isFinishing());
        // Removed from opened so tearDown does not destroy this activity a second time. The
        // destroy below sends the close report.
        opened.remove(c);
        c.pause().stop().destroy();
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("UnionWebListActivity").stream()
                .anyMatch(l -> l.msg.startsWith("任务结束上报成功") && l.msg.contains("\"ok\"")));

        // the second of two reads finishes the task: the reward toast shows in place of the timer, then goes
        UnionWebListActivity last = open(UnionWebListActivity.class, new Intent().putExtra("taskBean", clickRow(list, 1))).get();
        com.tencent.smtt.sdk.WebView lastX5 = last.findViewById(R.id.union_user_task_webview_list);
        navigate(lastX5, base + "tp/6/ad/2");
        touch(lastX5);
        Thread.sleep(5100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        ViewGroup content = last.findViewById(android.R.id.content);
        TestSupport.waitFor(() -> content.findViewWithTag("rewardView") != null);
        assertEquals("获得奖励:20金币", ((TextView) content.findViewWithTag("rewardView")).getText().toString());
        assertEquals(View.GONE, last.findViewById(R.id.union_user_task_jfview_list).getVisibility());
        // The reward view removes itself after a short delay, and 1200 ms covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNull(content.findViewWithTag("rewardView"));
        navigate(lastX5, task.getAdvurl()); // back on the list, the finished task shows no timer
        assertEquals(View.GONE, last.findViewById(R.id.union_user_task_jfview_list).getVisibility());
    }

    @Test
    public void searchAndArticlePagesAreNotBilledAndPauseStopsTimer() {
        UserFuliTaskClickUpResponse task = clickRow(taskList(), 0);
        // Pages whose URL contains "?q=" count as search pages.
        task.setInterceptdomain("?q="); // one domain, no comma
        ActivityController<UnionWebListActivity> c = open(UnionWebListActivity.class, new Intent().putExtra("taskBean", task));
        com.tencent.smtt.sdk.WebView x5 = c.get().findViewById(R.id.union_user_task_webview_list);
        CustomJfLayout jf = c.get().findViewById(R.id.union_user_task_jfview_list);

        navigate(x5, base + "tp/5/ad/2?q=shoes");
        assertTrue(jf.isSearchPage());
        assertEquals("搜索页面不计费,请返回", jf.getShowToastText());
        touch(x5);
        assertFalse(jf.isJfIng());
        // Detail pages hide the timer, and a touch there does not start it.
        navigate(x5, base + "tp/5/detail/1");
        assertEquals(View.GONE, jf.getVisibility());
        touch(x5);
        assertFalse(jf.isJfIng());

        navigate(x5, base + "tp/5/ad/2");
        assertEquals(View.VISIBLE, jf.getVisibility());
        touch(x5);
        assertTrue(jf.isJfIng());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Pausing stops the timer. A further 60 s of looper time must not add to the count.
        c.pause();
        int counted = jf.getCurTimerValue();
        assertTrue(counted > 0 && !jf.isJfIng());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(counted, jf.getCurTimerValue());
    }
}
