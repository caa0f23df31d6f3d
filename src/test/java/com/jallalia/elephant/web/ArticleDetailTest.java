package com.jallalia.elephant.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalia.elephant.R;
import com.jallalia.elephant.TestSupport;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.activity.web.WebDetailActivity;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.util.ActivityRouter;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.DeviceUtils2;
import com.jallalia.elephant.util.MobileJsBridge;
import com.jallalia.elephant.util.SpUtils;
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
import org.robolectric.shadows.ShadowToast;

/** Job 8: the article detail screen, its bottom bar, dialogs and the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    /**
     * Every controller built here, including the bare host activities, is kept so tearDown can
     * destroy it.
     */
    private static final String USER = "u100002";
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(USER);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.destroy();
    }

    /**
     * For example, url("1001", "0", "0") gives base +
     * "article/1001.html?bfzyap=1&articleID=1001&allowcomment=0&read_price=5&articlevideo=0&video_top_ad=0&sqq=0";
     * the tests below show allowcomment=1 routing to the plain web page and sqq=1 giving three
     * share targets instead of two.
     */
    private static String url(String id, String allowComment, String sqq) {
        return AppUrl.Companion.getAPP_BASE_URL() + "article/" + id + ".html?bfzyap=1&articleID=" + id
                + "&allowcomment=" + allowComment + "&read_price=5&articlevideo=0&video_top_ad=0&sqq=" + sqq;
    }

    private Activity host() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the detail the way the feed does, through the router. */
    private ActivityController<WebDetailActivity> open(String url, String id) {
        Activity host = host();
        // The detail is built from the intent the router started on the host, so the router's own
        // extras are what the screen reads.
        ActivityRouter.getInstance().openArticleDetail(host, url, id, 0, "每阅读", "5", "金币", 0);
        ActivityController<WebDetailActivity> c =
                Robolectric.buildActivity(WebDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        opened.add(c);
        return c;
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.web_detail_layout);
    }

    private static MobileJsBridge bridge(Activity a) {
        // The page reaches the app through the object registered under the name "mobile"; tests
        // call its methods as the page would.
        return (MobileJsBridge) shadowOf(web(a)).getJavascriptInterface("mobile");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The counters have arrived (for an article that has comments). */
    private static WebDetailActivity counted(WebDetailActivity a) {
        // The counters come from the test server asynchronously, and the count view stays hidden
        // until then, so count() is only read after this wait.
        TestSupport.waitFor(() -> a.findViewById(R.id.web_art_detail_comment_num).getVisibility() == View.VISIBLE);
        return a;
    }

    private static int count(Activity a) {
        return Integer.parseInt(((TextView) a.findViewById(R.id.web_art_detail_comment_num)).getText().toString());
    }

    private static int collectIcon(Activity a) {
        // The icon is swapped by resource, so the drawable's source resource id tells collected
        // from not collected.
        return shadowOf(((ImageView) a.findViewById(R.id.web_art_detail_img)).getDrawable()).getCreatedFromResId();
    }

    private static View dialogView(WebDetailActivity a, String tag) {
        // Fragment transactions commit on the main looper, so it is idled first; the result is
        // null when no dialog has that tag.
        idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null ? null : d.getView();
    }

    private static EditText send(WebDetailActivity a, String text) {
        View v = dialogView(a, "commentDialog");
        EditText input = v.findViewById(R.id.dialog_comment_input);
        input.setText(text);
        v.findViewById(R.id.dialog_comment_send).performClick();
        return input;
    }

    /** The argument the app passed to a page function: f("json text"). */
    private static JsonObject jsArg(WebView w, String function) {
        // The script must be one call with a single JSON string literal, e.g.
        // refreshCommentList("{\"cid\":\"9\"}"): the name and the parentheses are cut off, Gson
        // unescapes the literal, and the inner text is parsed as an object.
        String script = shadowOf(w).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith(function + "("));
        String arg = new Gson().fromJson(script.substring(function.length() + 1, script.length() - 1), String.class);
        return JsonParser.parseString(arg).getAsJsonObject();
    }

    private static View shareItem(View dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.dialog_share_list);
        // A RecyclerView creates no view holders before it is measured and laid out, and the
        // holder lookup gives null for a position that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_bottom_share_layout);
    }

    @Test
    public void detailShowsCountsTogglesCollectionAndPostsCommentAndReply() {
        String url = url("1001", "0", "0");
        WebDetailActivity a = counted(open(url, "1001").get());
        // The cookie value has the form user + "!android!" + version code, e.g.
        // u100002!android!<versionCode>.
        assertTrue(CookieManager.getInstance().getCookie(url).contains(AppConfig.accessors.getCookieName()
                + "=" + USER + "!android!" + DeviceUtils2.getVersionCode()));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(a).getSettings().getMixedContentMode());
        int before = count(a);
        int icon = collectIcon(a);

        a.findViewById(R.id.web_art_detail_collect).performClick();
        // The starting state is whatever the server holds, so the test reads which way the toggle
        // went and toggles back on the second screen to leave the state as it found it.
        TestSupport.waitFor(() -> collectIcon(a) != icon);
        boolean collected = collectIcon(a) == R.drawable.ico_shoucang_o;
        assertEquals(collected ? "收藏成功" : "取消收藏成功", ShadowToast.getTextOfLatestToast());
        // A fresh screen for the same article must show the state just set.
        WebDetailActivity again = counted(open(url, "1001").get());
        assertEquals(collectIcon(a), collectIcon(again));
        again.findViewById(R.id.web_art_detail_collect).performClick();
        TestSupport.waitFor(() -> collectIcon(again) == icon);

        a.findViewById(R.id.web_art_detail_write).performClick();
        assertEquals("优质的评论将会优先被展示", send(a, "写得好t3").getHint().toString());
        // Each posted comment raises the count by one; the reply below raises it again.
        TestSupport.waitFor(() -> count(a) == before + 1);
        JsonObject comment = jsArg(web(a), "refreshCommentList");
        assertEquals("写得好t3", comment.get("content").getAsString());
        assertEquals("小红", comment.get("uname").getAsString());

        String cid = comment.get("cid").getAsString();
        // The cid comes from the page refresh just read, as the page would pass it when a
        // comment's reply is tapped.
        bridge(a).replyToComment(cid, "小红");
        assertEquals("回复: 小红", send(a, "同意t3").getHint().toString());
        TestSupport.waitFor(() -> count(a) == before + 2);
        JsonObject reply = jsArg(web(a), "replyBack");
        assertEquals(cid, reply.get("commentid").getAsString());
        assertEquals("同意t3", reply.get("reply_comtent").getAsString());
    }

    @Test
    public void shareDialogAsksThePageForItsShareParameters() {
        String url = url("1002", "0", "0");
        WebDetailActivity a = counted(open(url, "1002").get());
        a.findViewById(R.id.web_art_detail_share_layout).performClick();
        View dialog = dialogView(a, "shareBottomDialog");
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_share_title)).getText().toString().startsWith("分享一篇好文："));
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.dialog_share_list)).getAdapter().getItemCount());
        shareItem(dialog, 0).performClick();
        // The first share target does not share directly; it asks the page for its parameters
        // through a javascript: URL.
        assertEquals("javascript:initAndroidShareParmFunc('weixin','0')", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void pageShowsRewardDialogAndShareGuideThatLeadsToSharing() {
        WebDetailActivity a = open(url("1003", "0", "0"), "1003").get();
        bridge(a).showReward("阅读奖励10金币");
        View reward = dialogView(a, "rewardDialog");
        assertEquals("阅读奖励10金币", ((TextView) reward.findViewById(R.id.dialog_reward_text)).getText().toString());
        assertEquals(a.getString(R.string.widget_reward_title_read),
                ((TextView) reward.findViewById(R.id.dialog_reward_title)).getText().toString());

        bridge(a).showArticleShareGuide("art");
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        decor.findViewsWithText(found, "点击这里分享文章", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // The guide is added last to the decor view, so it is its final child.
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        // An ACTION_UP anywhere on the guide counts as the tap that dismisses it.
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The guide's removal is posted after its exit animation's duration, so the looper is
        // advanced in time, not only idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNotEquals(null, dialogView(a, "shareBottomDialog"));
        assertEquals(-1, decor.indexOfChild(guide));
    }

    @Test
    public void newReaderIsSentToShareRewardPagesOthersAreNot() {
        String url = url("1004", "0", "0");
        ActivityController<WebDetailActivity> c = open(url, "1004");
        WebDetailActivity a = c.get();
        WebViewClient client = shadowOf(web(a)).getWebViewClient();
        client.onPageFinished(web(a), url);
        // Unless the guide key holds 0, finishing the page starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        SpUtils.put(a, AppConfig.accessors.getSpGuideMoneyFxwz(), 0);
        client.onPageFinished(web(a), url);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(DoWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppUrl.Companion.getAPP_BASE_URL() + "page/fxwz", page.getStringExtra("loadUrl"));

        a.findViewById(R.id.web_art_detail_share_layout).performClick();
        shareItem(dialogView(a, "shareBottomDialog"), 1).performClick();
        // Coming back after sharing with the second target opens the success page; a second resume
        // starts nothing, so it is shown only once.
        c.pause().resume();
        assertEquals(AppUrl.Companion.getAPP_BASE_URL() + "page/fxwz_suc",
                shadowOf(a).getNextStartedActivity().getStringExtra("loadUrl"));
        c.pause().resume();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void linksInTheArticleAreRoutedByKindAndMissingArticleCloses() {
        ActivityController<WebDetailActivity> c = open(url("1005", "0", "1"), "1005");
        WebDetailActivity a = c.get();
        a.findViewById(R.id.web_art_detail_share_layout).performClick();
        View dialog = dialogView(a, "shareBottomDialog");
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.dialog_share_list)).getAdapter().getItemCount());

        WebViewClient client = shadowOf(web(a)).getWebViewClient();
        // A link that is not an article URL of this site is taken over and opened in
        // DoWebViewActivity.
        assertTrue(client.shouldOverrideUrlLoading(web(a), "http://127.0.0.1:8765/other"));
        assertEquals(DoWebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the marker on another site's link does not make it an article of this site
        assertTrue(client.shouldOverrideUrlLoading(web(a), "http://example.com/a.html?bfzyap=1&articleID=1006&allowcomment=0"));
        assertEquals(DoWebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // An article link with allowcomment=1 also opens as a plain web page, not a detail.
        assertTrue(client.shouldOverrideUrlLoading(web(a), url("1014", "1", "0")));
        assertEquals(DoWebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(web(a), url("1006", "0", "0") + "&read_unit=%E5%"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1006", next.getStringExtra("loadArticleId"));
        assertEquals("", next.getStringExtra("loadUnit")); // a broken escape reads as empty
        // Opening another article finishes the current detail instead of stacking screens.
        assertTrue(a.isFinishing());

        Activity host = host();
        // With an empty URL the detail shows a deleted-article toast and finishes at once.
        ActivityRouter.getInstance().openArticleDetail(host, "", "1007", 0, "", "", "", 0);
        ActivityController<WebDetailActivity> gone =
                Robolectric.buildActivity(WebDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        opened.add(gone);
        assertEquals("文章已被删除", ShadowToast.getTextOfLatestToast());
        assertTrue(gone.get().isFinishing());
    }
}
