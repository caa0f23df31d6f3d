package com.jallalia.elephant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.jallalia.elephant.activity.search.SearchActivity;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.activity.web.WebDetailActivity;
import com.jallalia.elephant.database.manager.DatabaseManager;
import java.util.Arrays;
import net.vidageek.mirror.dsl.Mirror;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 11: search (hot words, results, empty state, paging, history, empty input). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.login(TestSupport.OPEN_ID);
        // Closed before and after each test, so no database handle carries over between tests.
        DatabaseTest.closeDb();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        DatabaseTest.closeDb();
    }

    @Test
    public void hotWordSearchOpensResults() {
        RecyclerView hot = activity.findViewById(R.id.rv_search_hot);
        // Hot words come from the server, so the list fills only after its answer.
        TestSupport.waitFor(() -> hot.getAdapter().getItemCount() > 0);
        View word = null;
        for (int i = 0; i < hot.getAdapter().getItemCount(); i++) {
            TextView text = row(hot, i).findViewById(R.id.item_search_hot_text);
            if ("油价".contentEquals(text.getText())) word = text;
        }
        word.performClick();
        RecyclerView results = activity.findViewById(R.id.rv_search_result_listview);
        // 油价 gives two results. Row 0 is 1002 and row 1 is 1014.
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals("油价", ((EditText) activity.findViewById(R.id.et_search_ak)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_search_result_refreash).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nsv_search_layout).getVisibility());

        // 1002 opens in the native detail, 1014 (comments allowed) as a web page
        row(results, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("loadArticleId"));
        row(results, 1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("loadUrl").contains("article/1014.html"));
    }

    @Test
    public void emptyInputAndEmptyResult() {
        activity.findViewById(R.id.tv_search_btn).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nsv_search_layout).getVisibility());

        EditText input = activity.findViewById(R.id.et_search_ak);
        input.setText("没有这种文章");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = activity.findViewById(R.id.ll_search_empty_data_layout);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.sv_search_result_refreash).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_loading_progress_bar).getVisibility());
    }

    @Test
    public void loadMoreAsksForTheNextPage() {
        EditText input = activity.findViewById(R.id.et_search_ak);
        // This key gives nine results on the first page, with a cursor for a second page.
        input.setText("，");
        activity.findViewById(R.id.tv_search_btn).performClick();
        RecyclerView results = activity.findViewById(R.id.rv_search_result_listview);
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() == 9);
        // A cursor other than "0" means there is another page to ask for.
        assertNotEquals("0", startId());
        // page 2 is empty: the cursor falls back to "0" and the list stays as it is; the footer and the
        // scroll listener asking at once send one request
        activity.onLoadmore();
        // The second call comes while the first request is still out, and it must not send another
        // request.
        activity.onLoadmore();
        TestSupport.waitFor(() -> "0".equals(startId()));
        settle();
        assertEquals(9, results.getAdapter().getItemCount());
        // The page is 3, not 4, because only one of the two calls sent a request.
        assertEquals(3, page());
    }

    /** Lets any other answer that is on its way arrive. */
    private static void settle() {
        try {
            // 300 ms for a second request's answer, if one were sent, to reach the main looper.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int page() {
        return (Integer) new Mirror().on(activity).get().field("page");
    }

    @Test
    public void historySavedListedDeletedCleared() {
        EditText input = activity.findViewById(R.id.et_search_ak);
        RecyclerView results = activity.findViewById(R.id.rv_search_result_listview);
        // 油价 is searched twice, but the history keeps each key once, newest first. That gives 2
        // rows with 油价 on top.
        for (String key : Arrays.asList("油价", "春节", "油价")) {
            input.setText(key);
            activity.findViewById(R.id.tv_search_btn).performClick();
            TestSupport.waitFor(() -> results.getAdapter().getItemCount() > 0);
        }
        // clearing the input goes back to the search screen with the history
        activity.onDeleteInputTextClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nsv_search_layout).getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
        RecyclerView history = activity.findViewById(R.id.rv_search_history);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("清空搜索记录", ((TextView) activity.findViewById(R.id.tv_search_clear_history_data)).getText().toString());
        assertEquals("油价", ((TextView) row(history, 0).findViewById(R.id.item_search_history_text)).getText().toString());

        row(history, 0).findViewById(R.id.item_search_history_delete_image).performClick();
        // Deleting a row also removes it from the database.
        assertEquals(Arrays.asList("春节"), DatabaseManager.getInstance().getSearchHistory());
        assertEquals(1, history.getAdapter().getItemCount());

        // a history row searches again
        row(history, 0).performClick();
        // 春节 gives one result.
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("春节", input.getText().toString());

        TextView clear = activity.findViewById(R.id.tv_search_clear_history_data);
        clear.performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(0, DatabaseManager.getInstance().getSearchHistory().size());
        // With no history left, the label changes to the empty text.
        assertEquals("暂无搜索记录", clear.getText().toString());
    }

    private String startId() {
        return (String) new Mirror().on(activity).get().field("startId");
    }

    private static View row(RecyclerView rv, int position) {
        // Rows exist only after a measure and layout. findViewByPosition gives null for a row not
        // laid out in 480x1600.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
