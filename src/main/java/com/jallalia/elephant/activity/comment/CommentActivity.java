/*
 * Shows the first-level comments of one article in a paged list, and lets the user like a comment,
 * open its detail screen or post a new comment. Every load, like and post builds a request object,
 * wraps it in BaseRequest, turns it into JSON as the "jdata" body field, and posts it to the
 * shared request URL with an operation-type field. All of them read and change the one commentList
 * that the adapter also shows, followed by a notify call. The list is reloaded from page 1 on each
 * resume, and later pages are added at the end when the user pulls up at the bottom.
 */
package com.jallalia.elephant.activity.comment;

import kotlin.jvm.internal.Intrinsics;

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
import com.jallalia.elephant.base.BaseActivity;
import com.jallalia.elephant.base.BaseRequest;
import com.jallalia.elephant.listener.ItemClickListener;
import com.jallalia.elephant.net.AppUrl;
import com.jallalia.elephant.net.request.AddCommentRequest;
import com.jallalia.elephant.net.request.CommentListRequest;
import com.jallalia.elephant.net.request.DianZanCommentRequest;
import com.jallalia.elephant.net.response.ArticalCommentOneResponse;
import com.jallalia.elephant.net.response.ArticelCollectResponseEntity;
import com.jallalia.elephant.net.response.CommentListOneResponse;
import com.jallalia.elephant.util.ActivityRouter;
import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.ArticleConfigUtil;
import com.jallalia.elephant.util.DeviceUtils2;
import com.jallalia.elephant.util.LogUtil2;
import com.jallalia.elephant.util.CommonUtils;
import com.jallalia.elephant.widget.CommentDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;
import org.xutils.http.RequestParams;

public final class CommentActivity extends BaseActivity implements SpringView.OnFreshListener, ItemClickListener {

    private final String TAG = "CommentActivity";

    /**
     * The same list object is handed to the adapter, so items added, cleared or changed here show
     * on screen after a notify call.
     */
    private List<ArticalCommentOneResponse.DatasBean.CommentOnesArrBean> commentList;
    private CommentListAdapter adapter;

    /**
     * Taken from the launching intent's "articalId" extra, and it becomes null when there is no
     * intent or no such extra.
     */
    private String articleId = "0";
    private String openId;
    /**
     * One-based number of the page requested last; loadComments reads it and the failure paths
     * roll it back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        initViews();
    }

    /**
     * [初始化控件及注册事件]
     */
    private void initViews() {
        TextView mToolbarTitle = findViewById(R.id.tool_bar_title);
        mToolbarTitle.setText("评论");
        LinearLayout mToolBackLayout = findViewById(R.id.tool_bar_back_layout);
        mToolBackLayout.setVisibility(View.VISIBLE);
        mToolBackLayout.setOnClickListener(this);

        LinearLayout mCommentWriteBtn = findViewById(R.id.web_art_detail_write);
        mCommentWriteBtn.setOnClickListener(this);

        commentList = new ArrayList<>();
        openId = CommonUtils.getOpenId();

        Intent intent = getIntent();
        // Stays null when the intent is missing, and onItemClick sends "0" in its place when it
        // opens the detail screen.
        articleId = intent != null ? intent.getStringExtra("articalId") : null;

        RecyclerView mRecyclerView = findViewById(R.id.comment_listview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CommentListAdapter(this, commentList);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);

        SpringView mSpringView = findViewById(R.id.comment_springview);
        // Only the bottom edge is given to the pull gesture, so onLoadmore is the path that fires
        // for paging.
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setGive(SpringView.Give.BOTTOM);
        mSpringView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        mSpringView.setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume empties the list and loads again from page 1.
        if(ArticleConfigUtil.isNetworkAvailable()){
            // Clearing before the reload keeps page 1 from being added after old items, for
            // example after coming back from the detail screen.
            if(commentList != null)commentList.clear();
            page = 1;
            loadComments();
        }
    }

    /**
     * [获取指定文章下的 1 级评论列表]
     */
    private void loadComments() {
        CommentListRequest mCommentListRequest = new CommentListRequest();
        mCommentListRequest.setOpenid(openId);
        mCommentListRequest.setArticleid(articleId);
        // Pages are 10 comments long, so page 3 asks for comments 21 to 30 in the order the server
        // returns them.
        mCommentListRequest.setPage(String.valueOf(page));
        mCommentListRequest.setPagesize("10");
        // A topid of -1 goes with the first-level list request.
        mCommentListRequest.setTopid(-1);
        BaseRequest<CommentListRequest> mBaseRequest = new BaseRequest<>(mCommentListRequest);
        String mJsonData = new Gson().toJson(mBaseRequest);

        RequestParams mRequestParams = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        mRequestParams.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue());
        // The operation-type field picks which server action runs, and the same URL serves every
        // call in this class.
        mRequestParams.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getZqCommentOneAll());
        mRequestParams.addBodyParameter("jdata", mJsonData);

        // The logged URL is built only for reading in the log; the real request is the POST above,
        // with the fields in the body.
        LogUtil2.debug(TAG, "获取1级评论 url = " + AppUrl.Companion.getAPP_BASE_URL() + "?opttype=zqCommentOneAll&jdata=" + mJsonData);
        x.http().post(mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil2.debug(TAG, "获取1级评论 result = " + result);
                ArticalCommentOneResponse mJson = new Gson().fromJson(result, ArticalCommentOneResponse.class);
                if (mJson != null) {
                    if (Intrinsics.areEqual(mJson.getRet(), "ok")) {
                        if (mJson.getDatas() != null && mJson.getDatas().getCommentOnesArr() != null) {
                            // Items are added at the end, so each successful load-more adds one
                            // more page below the ones already shown.
                            appendCommentList(mJson.getDatas().getCommentOnesArr());
                            ((SpringView) findViewById(R.id.comment_springview)).onFinishFreshAndLoad();
                            // Returning here skips the page rollback below, which runs only for a
                            // reply that is empty, not "ok", or has no data.
                            return;
                        } else {
                            LogUtil2.debug(TAG, "datas == null");
                        }
                    } else {
                        DeviceUtils2.showToast("获取评论列表失败 ex = " + mJson.getReturn_msg());
                    }
                } else {
                    LogUtil2.debug(TAG, "mJson == null");
                }
                // A failed page is undone so the next pull asks for it again: if page 3 fails,
                // page drops to 2, and the next onLoadmore asks for 3 again. Page never drops
                // below 1.
                if (page > 1) {
                    page--;
                } else {
                    page = 1;
                }
                ((SpringView) findViewById(R.id.comment_springview)).onFinishFreshAndLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil2.debug(TAG, "获取1级评论失败 ex = " + (ex != null ? ex.getMessage() : null));
                if (page > 1) {
                    page--;
                } else {
                    page = 1;
                }
                ((SpringView) findViewById(R.id.comment_springview)).onFinishFreshAndLoad();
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
     * [在尾部增加评论]
     *
     * @param comments
     */
    private void appendCommentList(List<? extends ArticalCommentOneResponse.DatasBean.CommentOnesArrBean> comments) {
        // Uses notifyDataSetChanged rather than a range insert, so the adapter binds every row
        // again.
        if(commentList != null)commentList.addAll(comments);
        adapter.notifyDataSetChanged();
    }

    /**
     * [对评论点赞]
     * @param position
     * @param commentId: 评论 id
     */
    private void likeComment(int position, String commentId) {
        DianZanCommentRequest mDianZanCommentRequest = new DianZanCommentRequest();
        mDianZanCommentRequest.setArticleid(articleId);
        mDianZanCommentRequest.setOpenid(openId);
        mDianZanCommentRequest.setCommentid(commentId);
        mDianZanCommentRequest.setCommentlevel("1");
        BaseRequest<DianZanCommentRequest> request = new BaseRequest<>(mDianZanCommentRequest);
        String mJsonData = new Gson().toJson(request);

        RequestParams mRequestParams = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        mRequestParams.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue());
        mRequestParams.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getZqCommentPraise());
        mRequestParams.addBodyParameter("jdata", mJsonData);

        x.http().post(mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil2.debug(TAG, "点赞评论 result = " + result);
                ArticelCollectResponseEntity mJson = new Gson().fromJson(result, ArticelCollectResponseEntity.class);
                if (mJson != null) {
                    if (Intrinsics.areEqual(mJson.getRet(), "ok")) {
                        // The like counts as done only for an "ok" reply with no return message;
                        // if a message is there, it is shown as a toast.
                        if (Intrinsics.areEqual(mJson.getReturn_msg(), "")) {
                            // The position check guards against the list having been cleared or
                            // shortened by a reload while the request was in flight.
                            if ((commentList != null ? commentList.size() : 0) > position) {
                                if (commentList != null) {
                                    ArticalCommentOneResponse.DatasBean.CommentOnesArrBean data = commentList.get(position);
                                    if (data != null) data.setIsCommentUp(1);
                                }
                                // The count is read back from the item and raised by one, for
                                // example an allup of 4 becomes 5. Then only that row is rebound.
                                int num = 0;
                                if (commentList != null) {
                                    ArticalCommentOneResponse.DatasBean.CommentOnesArrBean data = commentList.get(position);
                                    if (data != null) num = data.getAllup();
                                }
                                num++;
                                if (commentList != null) {
                                    ArticalCommentOneResponse.DatasBean.CommentOnesArrBean data = commentList.get(position);
                                    if (data != null) data.setAllup(num);
                                }
                                adapter.notifyItemChanged(position);
                            }
                        } else {
                            DeviceUtils2.showToast(mJson.getReturn_msg());
                        }
                    } else {
                        DeviceUtils2.showToast("点赞失败 ex=" + mJson.getReturn_msg());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed like leaves the item unchanged, so the user can tap again.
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
            // Both ids are among the views given this as click listener in initViews.
            case R.id.tool_bar_back_layout:
                finish();
                break;
            case R.id.web_art_detail_write:        //写评论
                // The write button always opens the dialog for a first-level comment.
                showCommentDialog(1);
                break;
        }
    }

    /**
     * [显示评论对话框]
     * @param level: 评论级别
     */
    private void showCommentDialog(int level) {
        // The dialog passes back the level it was opened with together with the text typed, and
        // addComment uses them to choose the server action.
        CommentDialog mCommentDialog = new CommentDialog(level, "优质的评论将会优先被展示", new CommentDialog.SendListener() {
            @Override
            public void sendComment(int inputType, String commentContent) {
                LogUtil2.debug(TAG, "添加"+ inputType +" 级评论，内容为: " + commentContent);
                addComment(inputType, commentContent);
            }
        });
        // Adding a fragment while the activity is finishing is skipped. commitAllowingStateLoss
        // lets the commit go ahead, without an exception, even after the state has been saved.
        if (!isFinishing()) {
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(mCommentDialog, "commentDialog");
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * [添加文章评论]
     * @param level: 1：一级评论，2：二级评论
     * @param commentContent: 评论内容
     */
    private void addComment(int level, String commentContent) {
        AddCommentRequest request = new AddCommentRequest();
        request.setArticleid(articleId);
        request.setContent(commentContent);
        request.setOpenid(openId);
        // A new comment is sent with topid "-1", the same as the list request.
        request.setTopid("-1");
        BaseRequest<AddCommentRequest> mBaseRequest = new BaseRequest<>(request);
        String mJsonData = new Gson().toJson(mBaseRequest);

        RequestParams mRequestParams = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        mRequestParams.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue());
        // Level 1 and level 2 choose different add actions, and any other level sends no
        // operation-type field at all.
        if (level == 1) {
            mRequestParams.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getAddZqCommentOne());
        } else if (level == 2) {
            mRequestParams.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getAddZqCommentTwo());
        }
        mRequestParams.addBodyParameter("jdata", mJsonData);

        x.http().post(mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil2.debug(TAG, "添加 " + level + " 级评论 result = " + result);
                // Only a first-level reply goes into this list; for level 2 the reply is only
                // logged.
                if (level == 1) {
                    parseAndPrependComment(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil2.debug(TAG, "添加 " + level + " 级评论失败 ex = " + (ex != null ? ex.getMessage() : null));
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
     * [在头部添加评论]
     *
     * @param result
     */
    private void parseAndPrependComment(String result) {
        CommentListOneResponse mJson = new Gson().fromJson(result, CommentListOneResponse.class);
        if (mJson != null) {
            if (Intrinsics.areEqual(mJson.getRet(), "ok")) {
                if (mJson.getDatas() != null && mJson.getDatas().getCommentOne() != null) {
                    // The reply type differs from the list item type, so each shown field is
                    // copied over one by one.
                    final ArticalCommentOneResponse.DatasBean.CommentOnesArrBean newCommentBean = new ArticalCommentOneResponse.DatasBean.CommentOnesArrBean();
                    newCommentBean.setUname(mJson.getDatas().getCommentOne().getUname());
                    newCommentBean.setUpic(mJson.getDatas().getCommentOne().getUpic());
                    newCommentBean.setCid(mJson.getDatas().getCommentOne().getCid());
                    newCommentBean.setContent(mJson.getDatas().getCommentOne().getContent());
                    newCommentBean.setIntime(mJson.getDatas().getCommentOne().getIntime());
                    newCommentBean.setAllup(mJson.getDatas().getCommentOne().getAllup());
                    newCommentBean.setAllcomment(mJson.getDatas().getCommentOne().getAllcomment());
                    newCommentBean.setIsCommentUp(mJson.getDatas().getCommentOne().getIsCommentUp());

                    // Put at index 0 so the new comment shows at the top, ahead of the loaded
                    // pages. Page numbers are not changed.
                    if(commentList != null)commentList.add(0, newCommentBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks from the row body open the comment detail, and clicks on the like icon or its
        // count send a like. Clicks from other views do nothing.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId == R.id.item_comment_layout) {//点击评论内容
            // The whole comment item is passed along, and a null article id is replaced with "0".
            ActivityRouter.Companion.getInstance().openCommentDetail(this, articleId == null ? "0" : articleId, commentList == null ? null : commentList.get(position));
        } else if (viewId != null && (viewId == R.id.item_comment_user_zan_img || viewId == R.id.item_comment_user_zan_num)) {  //点赞
            ArticalCommentOneResponse.DatasBean.CommentOnesArrBean comment = commentList == null ? null : commentList.get(position);
            // The comment id is turned into a string, and the position is passed so the reply can
            // update the right row.
            likeComment(position, String.valueOf(comment == null ? null : comment.getCid()) + "");
        }
    }

    @Override
    public void onLoadmore() {
        // Without a network the page number stays as it is, and no request is sent.
        if(ArticleConfigUtil.isNetworkAvailable()){
            // The page is raised before the request, and the failure callbacks in loadComments
            // undo this on error.
            page++;
            loadComments();
        }
    }

    @Override
    public void onRefresh() {

    }
}
