package com.jallalia.elephant.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.jallalia.elephant.R;
import com.jallalia.elephant.TestSupport;
import com.jallalia.elephant.activity.login.LoginActivity;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.activity.web.HuDongWebActivity;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.DeviceUtils2;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 (web page) and 15 (red-packet page rewards). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String base;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(TestSupport.OPEN_ID);
        base = AppUrl.Companion.getAPP_BASE_URL();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private DoWebViewActivity page(Intent intent) {
        // The load URL is put on the caller's intent, so other extras such as pushFlag are kept.
        return open(DoWebViewActivity.class, intent.putExtra("loadUrl", base + "page/profile"));
    }

    @Test
    public void pageLoadsWithCookieAndRoutesLinksByScheme() {
        DoWebViewActivity a = page(new Intent());
        WebView web = a.findViewById(R.id.do_web_view);
        assertEquals(base + "page/profile", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertTrue(CookieManager.getInstance().getCookie(base + "page/profile").contains(AppConfig.accessors.getCookieName()
                + "=" + TestSupport.OPEN_ID + "!android!" + DeviceUtils2.getVersionCode()));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Non-web schemes are handed to the system through ACTION_VIEW and are not loaded in the
        // page.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent app = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", app.getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web, base + "page/fxst")); // loads in this page
        // tel: links are taken over (true), yet no activity is started for them.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void downloadGoesToDownloadManagerNamedByUrl() {
        DoWebViewActivity a = page(new Intent());
        DownloadListener listener = shadowOf((WebView) a.findViewById(R.id.do_web_view)).getDownloadListener();
        // The title comes from the URL's last segment for the package, while the image gets the
        // fixed title tg_download, as the expected list below shows.
        listener.onDownloadStart(base + "files/reader.apk", "ua", "", "application/vnd.android.package-archive", 10);
        listener.onDownloadStart(base + "files/pic.png", "ua", "", "image/png", 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // with a stored title key it waits 3 s
        assertEquals("开始后台下载", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager manager = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(2, manager.getRequestCount());
        List<String> seen = new ArrayList<>();
        // Request ids are not assumed; the first four are scanned and empty slots skipped.
        for (long id = 0; id < 4; id++) {
            DownloadManager.Request r = manager.getRequest(id);
            if (r != null) seen.add(shadowOf(r).getUri() + " " + shadowOf(r).getTitle());
        }
        assertEquals(List.of(base + "files/reader.apk reader.apk", base + "files/pic.png tg_download"), seen);
    }

    @Test
    public void fileChooserAnswersPickedImageOrNull() {
        DoWebViewActivity a = page(new Intent());
        WebView web = a.findViewById(R.id.do_web_view);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        // Returning true means the app will answer the chooser; each answer is collected in order.
        assertTrue(chrome.onShowFileChooser(web, answers::add, null));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, answers.get(0));

        chrome.onShowFileChooser(web, answers::add, null);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        // A cancelled pick still answers, with null, so the page's chooser is always closed.
        assertNull(answers.get(1));
    }

    @Test
    public void backGoesBackInPageThenCloses() {
        DoWebViewActivity a = page(new Intent());
        WebView web = a.findViewById(R.id.do_web_view);
        TextView close = a.findViewById(R.id.tool_bar_close);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The close button shows only once the page has moved past its first URL.
        client.onPageStarted(web, base + "page/profile", null);
        assertEquals(View.GONE, close.getVisibility());
        client.onPageStarted(web, base + "page/fxst", null);
        assertEquals(View.VISIBLE, close.getVisibility());

        shadowOf(web).setCanGoBack(true);
        a.findViewById(R.id.tool_bar_back_layout).performClick();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // While history exists, both the toolbar back and the back key step back in the page, two
        // calls in all, and the activity stays open.
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        close.performClick();
        assertTrue(a.isFinishing());

        DoWebViewActivity b = page(new Intent());
        // With no history, back closes the page.
        b.findViewById(R.id.tool_bar_back_layout).performClick();
        assertTrue(b.isFinishing());

        // An empty login acts as logged out; a page opened from a push then goes to the login
        // screen on back.
        TestSupport.login("");
        DoWebViewActivity pushed = page(new Intent().putExtra("pushFlag", 2));
        pushed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(LoginActivity.class.getName(), shadowOf(pushed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pushed.isFinishing());
    }

    @Test
    public void redPacketPageRewardsEachNewPageOnce() {
        String start = base + "hd/7/0";
        HuDongWebActivity a = open(HuDongWebActivity.class, new Intent().putExtra("loadUrl", start)
                .putExtra("hdId", "7").putExtra("seqno", "t5-" + System.nanoTime()));
        WebView web = a.findViewById(R.id.hd_ad_web);
        assertEquals(start, shadowOf(web).getLastLoadedUrl());
        View banner = a.findViewById(R.id.hd_ad_toast_layout);
        TextView text = a.findViewById(R.id.hd_ad_toast_text);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Page links load in place (false) while the new page is reported for its reward.
        assertFalse(client.shouldOverrideUrlLoading(web, base + "hd/7/1"));
        TestSupport.waitFor(() -> "恭喜获得0.10元".equals(text.getText().toString()));
        a.findViewById(R.id.hd_ad_toast_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        // A page already rewarded shows the claimed message with the pages browsed so far; a new
        // page rewards again.
        client.shouldOverrideUrlLoading(web, base + "hd/7/1");
        TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("本页奖励已领取，共浏览1页", text.getText().toString());
        client.shouldOverrideUrlLoading(web, base + "hd/7/2");
        TestSupport.waitFor(() -> "恭喜获得0.10元".equals(text.getText().toString()));
    }
}
