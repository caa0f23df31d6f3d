package com.jallalia.elephant.activity.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.jallalia.elephant.R;
import com.jallalia.elephant.adapter.CommentListAdapter;
import com.jallalia.elephant.adapter.CommentTwoListAdapter;
import com.jallalia.elephant.base.BaseActivity;
import com.jallalia.elephant.base.BaseRequest;
import com.jallalia.elephant.listener.ItemClickListener;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.net.request.AddCommentRequest;
import com.jallalia.elephant.net.request.CommentListRequest;
import com.jallalia.elephant.net.request.DianZanCommentRequest;
import com.jallalia.elephant.net.response.ArticalCommentOneResponse;
import com.jallalia.elephant.net.response.ArticalCommentTwoResponse;
import com.jallalia.elephant.net.response.ArticelCollectResponseEntity;
import com.jallalia.elephant.net.response.CommentListTwoResponse;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.ArticleConfigUtil;
import com.jallalia.elephant.util.CommonUtils;
import com.jallalia.elephant.util.DeviceUtils2;
import com.jallalia.elephant.util.LogUtil2;
import com.jallalia.elephant.widget.CommentDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * One first-level comment with its replies in pages of ten. The footer loads the next page, the
 * reply box posts a reply that is put at the top, and replies can be liked.
 */
public final class CommentDetailActivity extends BaseActivity implements SpringView.OnFreshListener, ItemClickListener {

    /** Extras of ActivityRouter.openCommentDetail. */
    public static final String EXTRA_ARTICLE_ID = "articalId";
    /**
     * Carries the first-level comment as a Serializable. Without it the header stays empty, no
     * replies are loaded and the reply dialog never opens.
     */
    public static final String EXTRA_COMMENT = "comment";

    private final String TAG = "CommentDetailActivity";

    /**
     * Replies in display order, shared with the adapter by reference. Page loads append to it and
     * a posted reply is put at index 0; it is never cleared.
     */
    private final List<ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean> replyList = new ArrayList<>();
    private CommentTwoListAdapter adapter;
    private SpringView mSpringView;

    private ArticalCommentOneResponse.DatasBean.CommentOnesArrBean comment;
    /**
     * Replaced in onCreate by the extra, which is null when the extra is absent.
     */
    private String articleId = "0";
    private String openId;
    /**
     * 1-based page of replies. It is raised before each load-more and lowered again when that page
     * brings nothing, but never below 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);

        Intent intent = getIntent();
        articleId = intent.getStringExtra(EXTRA_ARTICLE_ID);
        comment = (ArticalCommentOneResponse.DatasBean.CommentOnesArrBean) intent.getSerializableExtra(EXTRA_COMMENT);
        openId = CommonUtils.getOpenId();

        TextView mToolbarTitle = findViewById(R.id.tool_bar_title);
        mToolbarTitle.setText(R.string.shell_comment_detail_title);
        LinearLayout mToolBackLayout = findViewById(R.id.tool_bar_back_layout);
        mToolBackLayout.setVisibility(View.VISIBLE);
        mToolBackLayout.setOnClickListener(this);
        findViewById(R.id.comment_detail_write).setOnClickListener(this);

        // The first-level comment, bound as the comment list binds it.
        List<ArticalCommentOneResponse.DatasBean.CommentOnesArrBean> header = new ArrayList<>();
        // Without a comment the header has no row, so the click listener below never dereferences
        // a null comment.
        if (comment != null) header.add(comment);
        RecyclerView mHeaderView = findViewById(R.id.comment_detail_header);
        mHeaderView.setLayoutManager(new LinearLayoutManager(this));
        final CommentListAdapter headerAdapter = new CommentListAdapter(this, header);
        headerAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view != null && view.getId() == R.id.item_comment_layout) {
                    showReplyDialog(comment.getUname());
                } else if (view != null && (view.getId() == R.id.item_comment_user_zan_img || view.getId() == R.id.item_comment_user_zan_num)) {  //点赞
                    // Level "1" marks a first-level comment. The count is raised locally only when
                    // the server reports a new like.
                    likeComment("1", String.valueOf(comment.getCid()), new Runnable() {
                        @Override
                        public void run() {
                            comment.setIsCommentUp(1);
                            comment.setAllup(comment.getAllup() + 1);
                            // The header holds at most one row, so it is always position 0.
                            headerAdapter.notifyItemChanged(0);
                        }
                    });
                }
            }
        });
        mHeaderView.setAdapter(headerAdapter);

        RecyclerView mRecyclerView = findViewById(R.id.comment_detail_listview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentTwoListAdapter(this, replyList);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);

        mSpringView = findViewById(R.id.comment_detail_springview);
        // Only the bottom pull is given, which calls onLoadmore; onRefresh has nothing to do.
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setGive(SpringView.Give.BOTTOM);
        mSpringView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        mSpringView.setListener(this);

        // Without a comment there is no topid to ask for, so nothing is loaded.
        if (comment != null && ArticleConfigUtil.isNetworkAvailable()) {
            loadReplies();
        }
    }

    /**
     * Every request goes to the one API URL with the header, the operation under the optType key,
     * and pars wrapped in BaseRequest as JSON under "jdata".
     */
    private RequestParams newRequest(String optType, Object pars) {
        RequestParams mRequestParams = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        mRequestParams.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue());
        mRequestParams.addBodyParameter(AppConfig.accessors.getOptType(), optType);
        mRequestParams.addBodyParameter("jdata", new Gson().toJson(new BaseRequest<>(pars)));
        return mRequestParams;
    }

    /**
     * [获取 2 级评论列表]
     */
    private void loadReplies() {
        CommentListRequest request = new CommentListRequest();
        request.setOpenid(openId);
        request.setArticleid(articleId);
        request.setPage(String.valueOf(page));
        // Fixed at 10 replies per page.
        request.setPagesize("10");
        // topid is the first-level comment's cid, so only its replies come back.
        request.setTopid(comment.getCid());

        x.http().post(newRequest(AppConfig.accessors.getZqCommentTwoAll(), request), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil2.debug(TAG, "获取2级评论 result = " + result);
                ArticalCommentTwoResponse mJson = new Gson().fromJson(result, ArticalCommentTwoResponse.class);
                if (mJson != null && "ok".equals(mJson.getRet())) {
                    if (mJson.getDatas() != null && mJson.getDatas().getCommentTwosArr() != null) {
                        replyList.addAll(mJson.getDatas().getCommentTwosArr());
                        adapter.notifyDataSetChanged();
                        // Every path of the callback must end the footer, or it stays in its
                        // loading state.
                        mSpringView.onFinishFreshAndLoad();
                        return;
                    }
                } else if (mJson != null) {
                    DeviceUtils2.showToast("获取回复列表失败 ex = " + mJson.getReturn_msg());
                }
                // Not consumed: the next load-more asks for the same page again.
                if (page > 1) page--;
                mSpringView.onFinishFreshAndLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil2.debug(TAG, "获取2级评论失败 ex = " + (ex != null ? ex.getMessage() : null));
                // Same rollback as for a rejected answer, so the next load-more asks for this page
                // again.
                if (page > 1) page--;
                mSpringView.onFinishFreshAndLoad();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * [显示回复对话框]
     */
    private void showReplyDialog(String replyName) {
        // Keeps a dialog from opening while the screen is closing or when there is no comment to
        // reply to.
        if (comment == null || isFinishing()) {
            return;
        }
        // The entered text always becomes a reply to the first-level comment, whichever row was
        // tapped; replyName only labels the dialog.
        CommentDialog mCommentDialog = new CommentDialog(2, "回复: " + replyName, new CommentDialog.SendListener() {
            @Override
            public void sendComment(int inputType, String commentContent) {
                addReply(commentContent);
            }
        });
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.add(mCommentDialog, "commentDialog");
        // Allows the dialog to be added after state was saved; such a transaction is not restored
        // with the activity.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * [添加 2 级评论]
     */
    private void addReply(String commentContent) {
        AddCommentRequest request = new AddCommentRequest();
        request.setArticleid(articleId);
        request.setContent(commentContent);
        request.setOpenid(openId);
        // Replies always attach to the first-level comment, so topid is its cid as a string.
        request.setTopid(String.valueOf(comment.getCid()));

        x.http().post(newRequest(AppConfig.accessors.getAddZqCommentTwo(), request), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil2.debug(TAG, "添加2级评论 result = " + result);
                CommentListTwoResponse mJson = new Gson().fromJson(result, CommentListTwoResponse.class);
                if (mJson != null && "ok".equals(mJson.getRet())) {
                    if (mJson.getDatas() != null && mJson.getDatas().getCommentTwo() != null) {
                        CommentListTwoResponse.DatasBean.CommentTwoBean reply = mJson.getDatas().getCommentTwo();
                        // The add answer uses another bean type, so its fields are copied into the
                        // list's type.
                        ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean newReply = new ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean();
                        newReply.setUname(reply.getUname());
                        newReply.setUpic(reply.getUpic());
                        newReply.setCid(reply.getCid());
                        newReply.setContent(reply.getContent());
                        newReply.setIntime(reply.getIntime());
                        newReply.setAllup(reply.getAllup());
                        newReply.setIsCommentUp(reply.getIsCommentUp());
                        // The new reply goes on top.
                        replyList.add(0, newReply);
                        // Every row moves down by one, so the whole list is redrawn.
                        adapter.notifyDataSetChanged();
                    }
                } else if (mJson != null) {
                    DeviceUtils2.showToast("回复失败 ex = " + mJson.getReturn_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil2.debug(TAG, "添加2级评论失败 ex = " + (ex != null ? ex.getMessage() : null));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * [对评论或回复点赞] onLiked applies a new like locally.
     */
    private void likeComment(String commentLevel, String commentId, final Runnable onLiked) {
        DianZanCommentRequest request = new DianZanCommentRequest();
        request.setArticleid(articleId);
        request.setOpenid(openId);
        request.setCommentid(commentId);
        // "1" for the first-level comment, "2" for a reply.
        request.setCommentlevel(commentLevel);

        x.http().post(newRequest(AppConfig.accessors.getZqCommentPraise(), request), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil2.debug(TAG, "点赞 result = " + result);
                ArticelCollectResponseEntity mJson = new Gson().fromJson(result, ArticelCollectResponseEntity.class);
                if (mJson == null) {
                    return;
                }
                // An "ok" answer with a non-empty message is only shown as a toast, and nothing
                // changes locally.
                if ("ok".equals(mJson.getRet())) {
                    // As in CommentActivity: an empty message is a new like, applied locally.
                    if ("".equals(mJson.getReturn_msg())) {
                        onLiked.run();
                    } else {
                        DeviceUtils2.showToast(mJson.getReturn_msg());
                    }
                } else {
                    DeviceUtils2.showToast("点赞失败 ex=" + mJson.getReturn_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil2.debug(TAG, "点赞失败 ex = " + (ex != null ? ex.getMessage() : null));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onClickView(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tool_bar_back_layout:
                finish();
                break;
            case R.id.comment_detail_write:        //写回复
                // Falls back to an empty name; showReplyDialog then returns at once when comment
                // is null.
                showReplyDialog(comment != null ? comment.getUname() : "");
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Positions past the end of the list are ignored.
        if (view == null || replyList.size() <= position) {
            return;
        }
        ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean reply = replyList.get(position);
        int viewId = view.getId();
        if (viewId == R.id.item_comment_two_user_zan_img || viewId == R.id.item_comment_two_user_zan_num) {  //点赞
            likeComment("2", String.valueOf(reply.getCid()), new Runnable() {
                @Override
                public void run() {
                    // Checked again because the like answer arrives after the tap.
                    if (replyList.size() > position) {
                        ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean data = replyList.get(position);
                        data.setIsCommentUp(1);
                        data.setAllup(data.getAllup() + 1);
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (viewId == R.id.item_comment_two_layout_parent) {  //回复
            showReplyDialog(reply.getUname());
        }
    }

    @Override
    public void onLoadmore() {
        if (comment != null && ArticleConfigUtil.isNetworkAvailable()) {
            // Raised only when a load is actually sent, so a skipped load-more leaves it
            // unchanged.
            page++;
            loadReplies();
        }
    }

    @Override
    public void onRefresh() {

    }
}
