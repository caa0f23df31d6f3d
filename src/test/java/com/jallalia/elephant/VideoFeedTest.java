package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;
import com.jallalia.elephant.activity.fragment.VideoFragmentContent;
import com.jallalia.elephant.activity.main.MainActivity;
import com.jallalia.elephant.activity.web.WebDetailActivity;
import com.jallalia.elephant.viewholder.VideoListViewHolder;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 7: the video feed of the main screen's video tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.grantPermissions();
    }


    @Test
    public void videoTabLoadsRowsAndOpensDetail() {
        TestSupport.login("t2-video");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_video).performClick();
        ViewPager pager = activity.findViewById(R.id.main_video_viewpager);
        // The pager's adapter is set only once the channel list has arrived, so wait for it
        // instead of asserting at once.
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("搞笑", pager.getAdapter().getPageTitle(0));
        // The visible content page starts its load after a short delay, and 250 ms of main-looper
        // time lets that delayed load run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        VideoFragmentContent fragment = null;
        // The pager keeps neighbouring pages alive, so several VideoFragmentContent instances can
        // exist. Only the one with the user-visible hint set is the shown page. If none has it,
        // fragment stays null and the next line throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragmentContent && f.getUserVisibleHint()) fragment = (VideoFragmentContent) f;
        }
        RecyclerView list = fragment.getView().findViewById(R.id.video_content_listview);
        // Rows arrive with the network answer, so wait for the first one.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // channel 101 has videos 2001, 2002 and 2004
        assertEquals(3, list.getAdapter().getItemCount());
        TextView banner = fragment.getView().findViewById(R.id.video_content_engine_toast);
        assertEquals("系统引擎推荐了3条更新", banner.getText().toString());

        // Rows are bound by hand, so the test does not depend on which positions a layout pass
        // would create.
        VideoListViewHolder row = bind(list, 0);
        assertEquals("萌宠跳舞合集", row.getTitle().getText().toString());
        assertEquals("02:35", row.getDuration().getText().toString());
        assertEquals("搞笑", row.getVideoTypeName().getText().toString());
        assertEquals("500次播放", row.getPlayCount().getText().toString());
        CharSequence price = row.getReadPrice().getText();
        assertEquals("每篇0.5元", price.toString());
        // The price text must be a Spanned with no bold span anywhere in it.
        assertEquals(0, ((Spanned) price).getSpans(0, price.length(), StyleSpan.class).length);
        // The second row has no price, so its price text is empty rather than left over from row
        // 0.
        assertEquals("", bind(list, 1).getReadPrice().getText().toString());

        row.getParentLayout().performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("loadArticleId"));
        assertEquals(1, detail.getIntExtra("loadType", -1));
        assertTrue(detail.getStringExtra("loadUrl").contains("2001"));
    }

    @Test
    public void delaysAndAnswersAfterTheViewIsGoneDoNothing() {
        TestSupport.login("t2-video-gone");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        // the delayed lazy load and its refresh come after the view went
        VideoFragmentContent lazy = VideoFragmentContent.Factory.newInstance("101", "搞笑");
        // Attach, then mark the page visible so its delayed load is scheduled, then detach before
        // the delay runs out.
        fm.beginTransaction().add(android.R.id.content, lazy).commitNow();
        lazy.setUserVisibleHint(true);
        fm.beginTransaction().detach(lazy).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        // the banner's close comes after the view went, and so does a second refresh's answer
        VideoFragmentContent shown = VideoFragmentContent.Factory.newInstance("101", "搞笑");
        fm.beginTransaction().add(android.R.id.content, shown).commitNow();
        shown.onRefresh();
        TextView banner = shown.getView().findViewById(R.id.video_content_engine_toast);
        // Non-empty banner text means the first refresh has been answered and the banner's close
        // is now pending.
        TestSupport.waitFor(() -> banner.length() > 0);
        shown.onRefresh();
        fm.beginTransaction().detach(shown).commitNow();
        // Two result log lines mean both refresh answers came back, the second after the detach.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("VideoFragmentContent").stream()
                .filter(l -> l.msg.startsWith("获取视频列表 result")).count() == 2);
        // 1100 ms lets the banner's pending close run. The test only checks that nothing touches
        // the missing view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(shown.getView());
    }

    /**
     * The holder is created for the row's own view type and bound at the given position. It is
     * never attached to the list.
     */
    private static VideoListViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (VideoListViewHolder) holder;
    }
}
