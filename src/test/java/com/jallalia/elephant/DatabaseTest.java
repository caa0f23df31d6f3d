package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.database.DatabaseConfig;
import com.jallalia.elephant.database.manager.DatabaseManager;
import com.jallalia.elephant.net.AppUrl;
import java.time.Duration;
import net.vidageek.mirror.dsl.Mirror;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 21: the local database through DatabaseManager and xUtils (its search history through SearchTest). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.app();
        // Also cleared before each test, since a static instance left by another test class would
        // still point at an earlier data dir.
        closeDb();
    }

    @After
    public void tearDown() throws Exception {
        closeDb();
    }

    /** The managers and xUtils' DbManager are cached statically; each test gets its own data dir. */
    static void closeDb() throws Exception {
        Object config = new Mirror().on(DatabaseConfig.class).get().field("instance");
        try {
            // The finally block resets both instances even if close throws, so the next
            // getInstance builds fresh ones.
            if (config != null) ((DatabaseConfig) config).getDatabase().close();
        } finally {
            new Mirror().on(DatabaseConfig.class).set().field("instance").withValue(null);
            new Mirror().on(DatabaseManager.class).set().field("instance").withValue(null);
        }
    }

    @Test
    public void titleKeySavedThenUpdated() {
        DatabaseManager db = DatabaseManager.getInstance();
        // A fresh database holds no key, so the lookup is null.
        assertNull(db.getTitleKey());
        db.saveTitleKey("红包");
        assertEquals("红包", db.getTitleKey().getTitleKey());
        // a page whose title holds the stored key gets no download
        TestSupport.login(TestSupport.OPEN_ID);
        DoWebViewActivity page = Robolectric.buildActivity(DoWebViewActivity.class,
                new Intent().putExtra("loadUrl", AppUrl.Companion.getAPP_BASE_URL() + "page/profile")).setup().get();
        WebView web = page.findViewById(R.id.do_web_view);
        // The title contains the stored key, and that is what must block the APK download below.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "抢红包");
        shadowOf(web).getDownloadListener().onDownloadStart(AppUrl.Companion.getAPP_BASE_URL() + "files/reader.apk",
                "ua", "", "application/vnd.android.package-archive", 10);
        // Three seconds of looper time let the refusal toast be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("红包已被抢光！", ShadowToast.getTextOfLatestToast());
        // A value with an apostrophe is saved over the first key and must read back unchanged.
        db.saveTitleKey("it's");
        assertEquals("it's", db.getTitleKey().getTitleKey());
    }
}
