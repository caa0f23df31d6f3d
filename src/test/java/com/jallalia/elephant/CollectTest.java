package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallalia.elephant.activity.collect.CollectActivity;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.activity.web.WebDetailActivity;
import com.jallalia.elephant.base.BaseRequest;
import com.jallalia.elephant.net.request.ArticelCollectRequest;
import com.jallalia.elephant.net.response.ArticleListResponseEntity;
import java.util.List;
import net.vidageek.mirror.dsl.Mirror;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the user's collections (STORE_LIST) after collecting through zqArticleStore. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.app();
    }


    @Test
    public void collectedArticlesListedAndOpened() throws Exception {
        newUser();
        collect("1002");
        collect("1014");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.collect_listview);
        // The list arrives from the server asynchronously. Two collections give two rows.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collect_data_list_layout).getVisibility());

        // newest collection first; 1014 allows comments and opens as a web page
        row(list, 0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoWebViewActivity.class.getName(), web.getComponent().getClassName());
        // an entry whose reply had no video flag opens all the same
        ((ArticleListResponseEntity.DatasBean) ((List<?>) new Mirror().on(activity).get().field("mArtListData")).get(1))
                .setArticlevideo(null);
        // Position 1 is the older collection, 1002, which the detail intent must carry.
        row(list, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("loadArticleId"));
    }

    @Test
    public void pagesThenEmptyAndFailedStates() throws Exception {
        newUser();
        // Eleven collections is one more than the first page of 10, so load-more must add exactly
        // one row.
        for (int id = 1001; id <= 1011; id++) collect(String.valueOf(id));
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.collect_listview);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        activity.onLoadmore();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);

        // a user with no collections sees the empty layout
        newUser();
        CollectActivity none = Robolectric.buildActivity(CollectActivity.class).setup().get();
        View noData = none.findViewById(R.id.collect_no_data_layout);
        TestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.collect_data_list_layout).getVisibility());

        // the server refuses an unknown user
        TestSupport.login("");
        // An empty open id counts as logged in locally, but the server refuses the list. The
        // screen shows the refusal toast and falls back to the no-data layout.
        CollectActivity refused = Robolectric.buildActivity(CollectActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取收藏失败 ex = 请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.collect_no_data_layout).getVisibility());
    }

    /** A new account through the WeChat login of the stand-in server; stored as logged in. */
    static JsonObject newUser() throws Exception {
        JsonObject user = TestSupport.newAccount();
        TestSupport.login(user.get("openid").getAsString());
        return user;
    }

    /**
     * Collects through a direct zqArticleStore post under the stored open id. Checking the reply
     * here makes a failed collect fail at once rather than as a count timeout later.
     */
    private static void collect(String articleId) throws Exception {
        String openId = com.jallalia.elephant.util.CommonUtils.getOpenId();
        JsonObject reply = TestSupport.post("zqArticleStore", new Gson().toJson(new BaseRequest<>(new ArticelCollectRequest(openId, articleId))));
        assertEquals("收藏成功", reply.get("return_msg").getAsString());
    }


    /**
     * A RecyclerView has no child views until it is measured and laid out, and findViewByPosition
     * returns null for a position without one. The exact 480 by 4000 size leaves room for every
     * row these tests click.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
