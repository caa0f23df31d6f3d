package com.jallalia.elephant.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.jallalia.elephant.R;
import com.jallalia.elephant.TestSupport;
import com.jallalia.elephant.activity.comment.CommentActivity;
import com.jallalia.elephant.activity.comment.CommentDetailActivity;
import com.jallalia.elephant.net.response.ArticalCommentOneResponse;
import com.jallalia.elephant.util.ActivityRouter;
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

/** Jobs 9 and 10: the comment list of an article and the replies of one comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    /**
     * Every controller started here, host activities included, is kept so tearDown can destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login("u100001");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.destroy();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the comment list through the app's link, as the router does. */
    private CommentActivity openList(String articleId) {
        // A plain activity gives the router a context. The intent it starts is then launched as a
        // real CommentActivity.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        opened.add(host);
        ActivityRouter.getInstance().openUrl(host.get(), "elephant://comment?articalId=" + articleId);
        return start(CommentActivity.class, shadowOf(host.get()).getNextStartedActivity());
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Nothing lays the list out by itself here. A pass 1080 px wide with unbounded height
        // creates a holder for every row, so positions past one screen can be looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static View row(Activity a, int listId, int position, int viewId) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out row, and
        // that surfaces here as a NullPointerException.
        return list(a, listId).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static int size(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    private static EditText send(AppCompatActivity a, String text) {
        // Idling first lets the dialog fragment's commit run, so the lookup by the "commentDialog"
        // tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        View v = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("commentDialog")).getView();
        EditText input = v.findViewById(R.id.dialog_comment_input);
        input.setText(text);
        v.findViewById(R.id.dialog_comment_send).performClick();
        // The input is returned so callers can check its hint after sending.
        return input;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Writes a first-level comment from the list's button and waits for it on top. */
    private static void write(CommentActivity a, String content) {
        // The count is taken before the click, because the new comment adds exactly one row.
        int before = size(a, R.id.comment_listview);
        a.findViewById(R.id.web_art_detail_write).performClick();
        send(a, content);
        TestSupport.waitFor(() -> size(a, R.id.comment_listview) == before + 1);
        // New first-level comments show on top at position 0.
        assertEquals(content, text(row(a, R.id.comment_listview, 0, R.id.item_comment_user_comment_content)));
    }

    @Test
    public void commentListPagesLikesWritesAndOpensDetail() {
        CommentActivity writer = openList("1022");
        // Eleven comments are one more than a page of 10, so a second page exists.
        for (int i = 1; i <= 11; i++) write(writer, "第" + i + "条t3");

        CommentActivity a = openList("1022");
        // This is the controller of the list just opened, kept so it can be paused and resumed
        // below.
        ActivityController<?> listController = opened.get(opened.size() - 1);
        TestSupport.waitFor(() -> size(a, R.id.comment_listview) == 10);
        assertEquals("第11条t3", text(row(a, R.id.comment_listview, 0, R.id.item_comment_user_comment_content)));
        // Loading more appends the older page, so the oldest comment lands at position 10.
        a.onLoadmore();
        TestSupport.waitFor(() -> size(a, R.id.comment_listview) > 10);
        assertEquals("第1条t3", text(row(a, R.id.comment_listview, 10, R.id.item_comment_user_comment_content)));

        // A comment with no likes shows "赞" in place of a count.
        assertEquals("赞", text(row(a, R.id.comment_listview, 0, R.id.item_comment_user_zan_num)));
        row(a, R.id.comment_listview, 0, R.id.item_comment_user_zan_img).performClick();
        TestSupport.waitFor(() -> "1".equals(text(row(a, R.id.comment_listview, 0, R.id.item_comment_user_zan_num))));
        // A second like, even from the count text, is refused with a toast and the count stays 1.
        row(a, R.id.comment_listview, 0, R.id.item_comment_user_zan_num).performClick();
        TestSupport.waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(row(a, R.id.comment_listview, 0, R.id.item_comment_user_zan_num)));

        row(a, R.id.comment_listview, 0, R.id.item_comment_layout).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1022", detail.getStringExtra(CommentDetailActivity.EXTRA_ARTICLE_ID));
        assertEquals("第11条t3", ((ArticalCommentOneResponse.DatasBean.CommentOnesArrBean)
                detail.getSerializableExtra(CommentDetailActivity.EXTRA_COMMENT)).getContent());
        // coming back reloads the list from its first page
        listController.pause().resume();
        // Exactly 10 rows after resuming shows the second page was dropped rather than kept.
        TestSupport.waitFor(() -> size(a, R.id.comment_listview) == 10);
        assertEquals("第11条t3", text(row(a, R.id.comment_listview, 0, R.id.item_comment_user_comment_content)));
    }

    @Test
    public void commentDetailListsRepliesPostsAReplyAndLikesIt() {
        CommentActivity comments = openList("1023");
        write(comments, "楼主好t3");
        row(comments, R.id.comment_listview, 0, R.id.item_comment_layout).performClick();
        Intent intent = shadowOf(comments).getNextStartedActivity();

        CommentDetailActivity a = start(CommentDetailActivity.class, intent);
        // The comment handed over in the intent is shown as the header's first row.
        assertEquals("楼主好t3", text(row(a, R.id.comment_detail_header, 0, R.id.item_comment_user_comment_content)));
        row(a, R.id.comment_detail_header, 0, R.id.item_comment_user_zan_img).performClick();
        TestSupport.waitFor(() -> "1".equals(text(row(a, R.id.comment_detail_header, 0, R.id.item_comment_user_zan_num))));
        a.findViewById(R.id.comment_detail_write).performClick();
        // The reply dialog's hint names whom the reply goes to.
        assertEquals("回复: 小明", send(a, "沙发t3").getHint().toString());
        TestSupport.waitFor(() -> size(a, R.id.comment_detail_listview) == 1);

        // A second, fresh detail screen shows the reply, so it came back from the server and not
        // only from local state.
        CommentDetailActivity b = start(CommentDetailActivity.class, intent);
        TestSupport.waitFor(() -> size(b, R.id.comment_detail_listview) == 1);
        assertEquals("沙发t3", text(row(b, R.id.comment_detail_listview, 0, R.id.item_comment_two_user_content)));
        row(b, R.id.comment_detail_listview, 0, R.id.item_comment_two_user_zan_img).performClick();
        TestSupport.waitFor(() -> "1".equals(text(row(b, R.id.comment_detail_listview, 0, R.id.item_comment_two_user_zan_num))));

        // Clicking a reply row opens the dialog again, aimed at that reply.
        row(b, R.id.comment_detail_listview, 0, R.id.item_comment_two_layout_parent).performClick();
        assertEquals("回复: 小明", send(b, "再回t3").getHint().toString());
        TestSupport.waitFor(() -> size(b, R.id.comment_detail_listview) == 2);
    }

    @Test
    public void refusedRequestsShowTheServerMessageAndChangeNothing() {
        // The server refuses article "0". Its message follows "ex = " in the toast and the list
        // stays empty.
        CommentActivity a = openList("0");
        TestSupport.waitFor(() -> "获取评论列表失败 ex = 文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, size(a, R.id.comment_listview));

        ArticalCommentOneResponse.DatasBean.CommentOnesArrBean missing = new ArticalCommentOneResponse.DatasBean.CommentOnesArrBean();
        // A cid of -5 names a comment the server does not know, so both the reply list and posting
        // a reply are refused.
        missing.setCid(-5);
        missing.setUname("无名");
        Intent intent = new Intent().putExtra(CommentDetailActivity.EXTRA_ARTICLE_ID, "1001")
                .putExtra(CommentDetailActivity.EXTRA_COMMENT, missing);
        CommentDetailActivity d = start(CommentDetailActivity.class, intent);
        TestSupport.waitFor(() -> "获取回复列表失败 ex = 评论不存在".equals(ShadowToast.getTextOfLatestToast()));
        d.findViewById(R.id.comment_detail_write).performClick();
        send(d, "回复t3");
        TestSupport.waitFor(() -> "回复失败 ex = 评论不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, size(d, R.id.comment_detail_listview));

        // Without a comment extra the write button opens no dialog at all.
        CommentDetailActivity none = start(CommentDetailActivity.class, new Intent().putExtra(CommentDetailActivity.EXTRA_ARTICLE_ID, "1001"));
        none.findViewById(R.id.comment_detail_write).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(none.getSupportFragmentManager().findFragmentByTag("commentDialog"));
    }
}
