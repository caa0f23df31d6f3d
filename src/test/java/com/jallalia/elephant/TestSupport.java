package com.jallalia.elephant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.CookieManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.SpUtils;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import net.vidageek.mirror.dsl.Mirror;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;
import standin.StandInServer;

/** Shared set-up for the Robolectric tests: the stand-in server, xUtils, the logged-in user, waiting. */
public final class TestSupport {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    public static final String OPEN_ID = "u100001";

    private TestSupport() {
    }

    /** Starts the stand-in server once per JVM on the port the app's setting names. */
    public static void startServer() {
        // A system property lasts across test classes in this JVM, so a second call does not start
        // another server.
        if (System.getProperty("standin.started") != null) return;
        try {
            new StandInServer().start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("standin.started", "true");
    }

    /** xUtils keeps the first Application it was given; Robolectric makes a new one per test. */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the kept Application lets init take the new one.
        new Mirror().on(x.Ext.class).set().field("app").withValue(null);
        x.Ext.init(app);
        return app;
    }

    /** Stores the open id as login does. */
    public static void login(String openId) {
        // app() runs first, so xUtils is bound before the value is stored.
        SpUtils.put(app(), AppConfig.accessors.getLoginUserName(), openId);
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_WIFI_STATE");
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 seconds.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // Server answers are posted to the main looper. Idling runs them, and the sleep gives
            // the network threads time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The main screen shows its first tab once the APP_INIT answer has been handled. */
    public static void waitForFirstTab(FragmentActivity main) {
        // No fragment is added until the first tab is shown.
        waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** The home page has its channels, so that their answer does not arrive in a later test. */
    public static void waitForChannels(Activity main) {
        waitFor(() -> {
            ViewPager pager = main.findViewById(R.id.zq_viewpager);
            // The adapter is set only once the channel answer has been handled.
            return pager != null && pager.getAdapter() != null;
        });
    }

    /** Loads a page as the app's WebView would, with the cookies the app set for it. */
    public static String load(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Sends the cookies the app set in the CookieManager for this URL.
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Posts one request to the stand-in server as the app does, and returns its parsed answer. */
    public static JsonObject post(String optType, String jdata) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppUrl.Companion.getAPP_REQUEST_URL()).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // A form body of the app's opt-type field name and jdata, with jdata URL-encoded. For
            // example, {"a":1} is sent as %7B%22a%22%3A1%7D.
            out.write((AppConfig.accessors.getOptType() + "=" + optType + "&jdata=" + URLEncoder.encode(jdata, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A new account of the test's own (a new WeChat code opens one): its openid and usercode. */
    public static JsonObject newAccount() throws Exception {
        // nanoTime gives each call a different code, and so a new account.
        return post("LOGIN_WX", "{\"pars\":{\"code\":\"test-" + System.nanoTime() + "\"}}").getAsJsonObject("datas");
    }
}
