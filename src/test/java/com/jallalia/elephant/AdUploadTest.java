package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalia.elephant.activity.main.MainActivity;
import com.jallalia.elephant.base.BaseFragment;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xutils.HttpManager;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** Job 19: the ad click upload (AD_TOTAL) of BaseFragment; no screen of the app calls it yet. */
@RunWith(RobolectricTestRunner.class)
public class AdUploadTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.grantPermissions();
    }


    @Test
    public void adClickIsUploaded() throws Exception {
        TestSupport.login("t2-ad");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitForChannels(activity);
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        HttpManager real = x.http();
        List<RequestParams> sent = new ArrayList<>();
        // Wraps the HTTP manager so every post records its RequestParams and is still passed on to
        // the real manager. The upload therefore reaches the server, and the test can also read
        // the exact fields sent.
        x.Ext.setHttpManager((HttpManager) Proxy.newProxyInstance(HttpManager.class.getClassLoader(),
                new Class<?>[]{HttpManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("post")) sent.add((RequestParams) args[0]);
                    return method.invoke(real, args);
                }));
        try {
            // The method is not public, so it is reached by reflection. The argument order is
            // ad_type, image_model, ad_pos, ad_action, as the asserts on pars check.
            Method upload = BaseFragment.class.getDeclaredMethod("requestAdClickUpload", int.class, int.class, int.class, int.class);
            upload.setAccessible(true);
            upload.invoke(home, 2, 3, 4, 1);
            // Waits for a second entry under the tag, because entry 1 is the one checked as the
            // success line.
            TestSupport.waitFor(() -> ShadowLog.getLogsForTag("广告上报").size() > 1);
        } finally {
            // Restored in finally, so a failure or timeout never leaves the recording proxy
            // installed.
            x.Ext.setHttpManager(real);
        }
        assertEquals("onSuccess: 广告上报成功", ShadowLog.getLogsForTag("广告上报").get(1).msg);
        // The upload is the last post recorded since the proxy went in.
        RequestParams params = sent.get(sent.size() - 1);
        assertEquals("AD_TOTAL", params.getStringParameter("opttype"));
        JsonObject pars = JsonParser.parseString(params.getStringParameter("jdata")).getAsJsonObject().getAsJsonObject("pars");
        assertEquals(2, pars.get("ad_type").getAsInt());
        assertEquals(3, pars.get("image_model").getAsInt());
        assertEquals(4, pars.get("ad_pos").getAsInt());
        assertEquals(1, pars.get("ad_action").getAsInt());
        assertEquals("t2-ad", pars.get("openid").getAsString());
    }
}
