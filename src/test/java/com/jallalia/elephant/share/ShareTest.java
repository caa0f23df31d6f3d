package com.jallalia.elephant.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;
import com.jallalia.elephant.R;
import com.jallalia.elephant.TestSupport;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.util.FileConfig;
import com.jallalia.elephant.util.MobileJsBridge;
import java.io.File;
import java.util.Map;
import net.vidageek.mirror.dsl.Mirror;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 18: sharing through ShareUtil, as a web page asks for it through the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The class name of the share screen that both the friend text share and the image share are
     * sent to.
     */
    private static final String SHARE_IMG_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private ActivityController<DoWebViewActivity> controller;
    private DoWebViewActivity page;
    private MobileJsBridge bridge;
    private String base;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(TestSupport.OPEN_ID);
        // FileConfig and FileProvider keep the files dir of the JVM's first Application; each Robolectric test has its own.
        FileConfig.rootDir = TestSupport.app().getFilesDir().getAbsolutePath() + File.separator;
        ((Map<?, ?>) new Mirror().on(FileProvider.class).get().field("sCache")).clear();
        base = AppUrl.Companion.getAPP_BASE_URL();
        controller = Robolectric.buildActivity(DoWebViewActivity.class,
                new Intent().putExtra("loadUrl", base + "page/fxwz")).setup();
        page = controller.get();
        // The bridge object registered under "mobile" is called directly, the way the page's
        // script would call it.
        bridge = (MobileJsBridge) shadowOf((WebView) page.findViewById(R.id.do_web_view)).getJavascriptInterface("mobile");
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * The target picks the destination. Distinct values T, X, U and W show which fields end up in
     * the shared text: friends get "T\nX\nW", the chooser gets "T\nX\nU".
     */
    private static String params(String target) {
        return "{\"sharewechat\":\"" + target + "\",\"title\":\"T\",\"text\":\"X\",\"image\":\"" + AppUrl.Companion.getAPP_BASE_URL()
                + "img/share_t5.png\",\"url\":\"U\",\"wxurl\":\"W\"}";
    }

    private Intent awaitStarted() {
        // Image shares download first, so the activity start comes later and must be waited for.
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void textGoesToWeChatOrChooserAndImageToWeChatAsSharedFile() {
        bridge.shareParams(params("weixin"));
        // A text share starts its activity right away, so no wait is needed.
        Intent wx = shadowOf(page).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", SHARE_IMG_UI), wx.getComponent());
        assertEquals("T\nX\nW", wx.getStringExtra(Intent.EXTRA_TEXT));

        bridge.shareParams(params("qq"));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("T\nX\nU", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        bridge.shareImageWX(base + "img/share_t5.png");
        Intent image = awaitStarted();
        assertEquals(new ComponentName("com.tencent.mm", SHARE_IMG_UI), image.getComponent());
        assertEquals(Uri.parse("content://com.jallalia.elephant.fileprovider/files/shareImg.jpg"),
                image.getParcelableExtra(Intent.EXTRA_STREAM));
        // The downloaded image is stored as shareImg.jpg under rootDir, the same file the content
        // URI above points to.
        assertTrue(new File(FileConfig.rootDir, "shareImg.jpg").length() > 0);
    }

    @Test
    public void timelineCarriesCaptionAndFailedImageOnlyToasts() {
        bridge.shareParams(params("weixintmline"));
        Intent timeline = awaitStarted();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"), timeline.getComponent());
        assertEquals("T\nX\nW", timeline.getStringExtra("Kdescription"));
        // The read grant lets the receiving app open the content URI of the image.
        assertTrue((timeline.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        bridge.shareImageWX(base + "no-such-image.png");
        TestSupport.waitFor(() -> "获取分享图片失败...".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download only toasts and starts nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
