package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.jallalia.elephant.activity.fragment.HomeFragment;
import com.jallalia.elephant.activity.fragment.ZQFragmentContent;
import com.jallalia.elephant.activity.main.MainActivity;
import com.jallalia.elephant.activity.search.SearchActivity;
import com.jallalia.elephant.activity.task.UserDoTaskActivity;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.activity.web.WebDetailActivity;
import com.jallalia.elephant.net.response.ArticleListResponseEntity;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.MobileJsBridge;
import com.jallalia.elephant.util.SpUtils;
import com.jallalia.elephant.viewholder.ArticleBigViewHolder;
import com.jallalia.elephant.viewholder.ArticleLeftViewHolder;
import com.jallalia.elephant.viewholder.ArticleOneViewHolder;
import com.jallalia.elephant.viewholder.ArticleRightViewHolder;
import com.jallalia.elephant.viewholder.ArticleThreeViewHolder;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 (home channels) and 6 (article feed). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.grantPermissions();
    }


    /**
     * Advances the main looper clock, running every task that falls due within that span.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static HomeFragment home(MainActivity activity) {
        TestSupport.waitForFirstTab(activity);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home fragment");
    }

    /** Builds the main screen and waits for the channels and the first page of the first channel. */
    private static MainActivity mainWithFeed(String openId) {
        TestSupport.login(openId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitForChannels(activity);
        // 250 ms lets the channel's delayed lazy load start before the wait for rows.
        idleFor(250);
        TestSupport.waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static ZQFragmentContent firstChannel(MainActivity activity) {
        // The first child fragment is the first channel, at pager index 0.
        return (ZQFragmentContent) home(activity).getChildFragmentManager().getFragments().get(0);
    }

    private static RecyclerView list(MainActivity activity) {
        return firstChannel(activity).getView().findViewById(R.id.zq_content_listview);
    }

    /**
     * Creates and binds a holder straight through the adapter, so any position can be inspected
     * without laying out the list. Each call binds anew and reflects the data at that moment,
     * which is why row 0 is rebound after its click.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String banner(MainActivity activity) {
        return ((TextView) firstChannel(activity).getView().findViewById(R.id.zq_content_engine_toast)).getText().toString();
    }

    private static int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeChannelsPopupButtonsAndSignEvent() throws Exception {
        // the first start after login already shows what the init data stored (sign-in and task links);
        // the first channel's page is loaded before the jump, whose detach would drop its view
        MainActivity activity = mainWithFeed(TestSupport.newAccount().get("openid").getAsString());
        ViewPager pager = activity.findViewById(R.id.zq_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("健康", pager.getAdapter().getPageTitle(4));

        activity.findViewById(R.id.zq_channel_more).performClick();
        // The popup is shown through a posted task, so the looper must run first.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView grid = popup.getContentView().findViewById(R.id.rv_pop_listview);
        assertEquals(5, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder cell = row(grid, 3);
        assertEquals("生活", ((TextView) cell.itemView.findViewById(R.id.tv_pop_load_more_type)).getText().toString());
        cell.itemView.findViewById(R.id.tv_pop_load_more_type).performClick();
        // Picking a channel closes the popup and moves the pager to that index.
        assertFalse(popup.isShowing());
        assertEquals(3, pager.getCurrentItem());
        // back to 推荐 while 生活's banner is up: its closing callback finds no view and does nothing
        View life = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        // Waits for channel 3's banner to show, so the switch back happens while its close is
        // still pending.
        TestSupport.waitFor(() -> ((TextView) life.findViewById(R.id.zq_content_engine_toast)).length() > 0);
        pager.setCurrentItem(0, false);
        // 1100 ms passes the banner's close delay, the same span after which the feed test finds
        // the banner emptied.
        idleFor(1100);

        activity.findViewById(R.id.main_toolbar_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.main_toolbar_lmzq).performClick();
        Intent earn = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoWebViewActivity.class.getName(), earn.getComponent().getClassName());
        assertTrue(earn.getStringExtra("loadUrl").endsWith("page/sign"));
        View task = activity.findViewById(R.id.home_user_task_image);
        assertEquals(View.VISIBLE, task.getVisibility());
        task.performClick();
        Intent taskIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDoTaskActivity.class.getName(), taskIntent.getComponent().getClassName());
        assertTrue(taskIntent.getStringExtra("reqUrl").endsWith("task/list"));

        ImageView earnButton = activity.findViewById(R.id.main_toolbar_lmzq);
        // Before signing, the button shows the sign icon. userSign switches it to the task icon
        // through a main-thread task, hence the idle.
        assertEquals(R.drawable.ico_fxzq_top_qd, drawableRes(earnButton));
        new MobileJsBridge(activity, activity, false).userSign();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ico_fxzq_top_rw, drawableRes(earnButton));
    }

    @Test
    public void homeOfflineReviewAndSignedStates() {
        TestSupport.login("t2-home-rules");
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConfig.accessors.getAppReviewFlag(), 1);
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConfig.accessors.getQdUserSign(), 1);
        SpUtils.put(RuntimeEnvironment.getApplication(), AppConfig.accessors.getUserTaskPicUrl(), "http://127.0.0.1:8765/img/t.png");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // No active network makes the app treat itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(activity);
        ImageView earnButton = activity.findViewById(R.id.main_toolbar_lmzq);
        // review mode hides the earn button; sign state 1 shows the task icon; a picture without link shows no task button
        assertEquals(View.INVISIBLE, earnButton.getVisibility());
        assertEquals(R.drawable.ico_fxzq_top_rw, drawableRes(earnButton));
        assertEquals(View.GONE, activity.findViewById(R.id.home_user_task_image).getVisibility());
        // offline: no channels are asked for, the popup opens empty with a toast
        idleFor(500);
        // No channel request means the pager never gets an adapter.
        assertNull(((ViewPager) activity.findViewById(R.id.zq_viewpager)).getAdapter());
        activity.findViewById(R.id.zq_channel_more).performClick();
        assertEquals("获取文章分类失败", ShadowToast.getTextOfLatestToast());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The offline popup has no adapter at all, not merely an empty one.
        assertNull(((RecyclerView) popup.getContentView().findViewById(R.id.rv_pop_listview)).getAdapter());
    }

    @Test
    public void articleFeedLoadsPagesRowsOpensAndRemoves() {
        MainActivity activity = mainWithFeed("t2-feed");
        RecyclerView list = list(activity);
        assertEquals(10, list.getAdapter().getItemCount());
        // The banner count matches the ten rows of the first page.
        assertEquals("系统引擎推荐了10条更新", banner(activity));
        idleFor(1100);
        // The banner clears itself after its delay.
        assertEquals("", banner(activity));

        // row layouts by picture mode: 1001 M_TL_PR, 1002 M_TT_PB3, 1003 M_PL_TR, 1004 M_TT_PBG, 1006 M_TT_PF
        assertTrue(row(list, 0) instanceof ArticleLeftViewHolder);
        assertTrue(row(list, 1) instanceof ArticleThreeViewHolder);
        assertTrue(row(list, 2) instanceof ArticleRightViewHolder);
        assertTrue(row(list, 3) instanceof ArticleBigViewHolder);
        assertTrue(row(list, 5) instanceof ArticleOneViewHolder);
        // price text: description, red (and bold) price, unit; none without a price
        ArticleLeftViewHolder first = (ArticleLeftViewHolder) row(list, 0);
        CharSequence price = first.getReadPrice().getText();
        assertEquals("每篇0.5元", price.toString());
        Spanned spanned = (Spanned) price;
        ForegroundColorSpan red = spanned.getSpans(0, price.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        // In "每篇0.5元" the red span covers characters 2 to 5 (end exclusive), which is exactly
        // "0.5".
        assertEquals(2, spanned.getSpanStart(red));
        assertEquals(5, spanned.getSpanEnd(red));
        assertEquals(Typeface.BOLD, spanned.getSpans(0, price.length(), StyleSpan.class)[0].getStyle());
        assertEquals("", ((ArticleRightViewHolder) row(list, 2)).getReadPrice().getText().toString());
        assertEquals(Color.parseColor("#272727"), first.getTitle().getCurrentTextColor());

        // open: allowcomment 0 -> article detail with its reward text, read state afterwards
        first.getParentLayout().performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("loadArticleId"));
        assertEquals("0.5", detail.getStringExtra("loadPrice"));
        assertEquals("每篇", detail.getStringExtra("loadDesc"));
        // Rebinding row 0 after the click shows the read colour.
        assertEquals(Color.parseColor("#9F9F9F"), ((ArticleLeftViewHolder) row(list, 0)).getTitle().getCurrentTextColor());
        // allowcomment 1 (1005) -> plain web page
        ((ArticleLeftViewHolder) row(list, 4)).getParentLayout().performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("loadUrl").contains("1005"));

        // "not interested": reason, commit -> the row goes
        ((ArticleThreeViewHolder) row(list, 1)).getUnlikeReason().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((CheckBox) popup.getContentView().findViewById(R.id.popup_unlike_reason_1)).setChecked(true);
        popup.getContentView().findViewById(R.id.popup_unlike_commit).performClick();
        assertFalse(popup.isShowing());
        // This same list object is read again after load-more and refresh. Those steps must change
        // mDatas in place for the later asserts to see them.
        List<Object> items = items(activity);
        // The list drops from 10 to 9 rows. With 1002 gone, index 1 is now 1003.
        assertEquals(9, items.size());
        assertEquals("1003", ((ArticleListResponseEntity.DatasBean) items.get(1)).getArt_id());

        // load more appends the next page at the end
        firstChannel(activity).onLoadmore();
        // 9 rows plus a page of 10 makes 19, ending with 1020.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 19);
        assertEquals("1020", ((ArticleListResponseEntity.DatasBean) items.get(18)).getArt_id());
        // refresh on top puts what is new in front, with the banner
        firstChannel(activity).onRefresh();
        // 19 rows plus 5 new ones makes 24, with the newest, 1021, placed first.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 24);
        assertEquals("1021", ((ArticleListResponseEntity.DatasBean) items.get(0)).getArt_id());
        assertEquals("系统引擎推荐了5条更新", banner(activity));
    }

    @Test
    public void rebuiltHomeViewListsChannelsOnceAndAGoneChannelViewStartsNoRefresh() {
        MainActivity activity = mainWithFeed("t2-home-again");
        HomeFragment home = home(activity);
        // Detaching and attaching rebuilds the home view. The popup must still list 5 channels,
        // not 10.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        TestSupport.waitForChannels(activity);
        idleFor(250);
        TestSupport.waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.zq_channel_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(5, ((RecyclerView) popup.getContentView().findViewById(R.id.rv_pop_listview)).getAdapter().getItemCount());

        // the view goes before the delayed lazy load and its refresh
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZQFragmentContent channel = ZQFragmentContent.Factory.newInstance("1", "推荐");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
        // Setting the visible hint schedules the delayed lazy load. The detach that follows
        // removes the view before the 250 ms pass.
        channel.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().detach(channel).commitNow();
        idleFor(250);
        // Nothing rebuilt the view after the delayed load ran.
        assertNull(channel.getView());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> items(MainActivity activity) {
        return (List<Object>) new net.vidageek.mirror.dsl.Mirror().on(firstChannel(activity)).get().field("mDatas");
    }

    @Test
    public void feedReviewModeHidesPricesAndFailedRefreshShowsBanner() {
        // The review flag must be stored before the screen is built for prices to be hidden.
        SpUtils.put(TestSupport.app(), AppConfig.accessors.getAppReviewFlag(), 1);
        MainActivity activity = mainWithFeed("t2-feed-rules");
        assertEquals("", ((ArticleLeftViewHolder) row(list(activity), 0)).getReadPrice().getText().toString());

        // a channel the server does not know: the refresh fails with the "too fast" banner, which closes again
        TestSupport.login("t2-feed-rules");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Channel "99" is unknown to the server, so its refresh fails.
        ZQFragmentContent unknown = ZQFragmentContent.Factory.newInstance("99", "none");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, unknown).commitNow();
        unknown.setUserVisibleHint(true);
        idleFor(250);
        TextView toast = unknown.getView().findViewById(R.id.zq_content_engine_toast);
        TestSupport.waitFor(() -> toast.getText().length() > 0);
        assertEquals("刷新太快了,休息一下吧", toast.getText().toString());
        // A failed refresh adds no rows.
        assertEquals(0, ((RecyclerView) unknown.getView().findViewById(R.id.zq_content_listview)).getAdapter().getItemCount());
        idleFor(1100);
        // The failure banner closes after the same delay as the success banner.
        assertEquals("", toast.getText().toString());
    }
}
