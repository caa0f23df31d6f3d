/*
 * Shows a list of reward tasks from a server and, when one is tapped, asks that task's own URL for
 * the data needed to start it. Each time the screen resumes, requestTaskList posts to the URL from
 * the launching intent. bindTaskData then fills the header views and the shared task list from the
 * decrypted reply. A tap goes through onItemClick to reportTask, which sends the task id plus the
 * list time saved from the last reply, and on success hands the decoded response to
 * ActivityRouter. Both requests are encrypted by TripleDesCipher with a token fetched once through
 * JniHelper, and carry the open id, device id and the user agent read in onCreate.
 */
package com.jallalia.elephant.activity.task;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.jallalia.elephant.R;
import com.jallalia.elephant.adapter.FuliTaskAdapter;
import com.jallalia.elephant.base.BaseActivity;
import com.jallalia.elephant.base.BaseRequest;
import com.jallalia.elephant.base.MyApplication;
import com.jallalia.elephant.listener.ItemClickListener;
import com.jallalia.elephant.bean.ApiResult;
import com.jallalia.elephant.net.request.UserFuliTaskListClickUpRequest;
import com.jallalia.elephant.net.request.UserFuliTastListRequest;
import com.jallalia.elephant.net.response.UserFuliTaskClickUpResponse;
import com.jallalia.elephant.net.response.UserFuliTaskListResponse;
import com.jallalia.elephant.util.ActivityRouter;
import com.jallalia.elephant.util.DeviceUtils2;
import com.jallalia.elephant.util.TripleDesCipher;
import com.jallalia.elephant.widget.MyDividerItemDecoration;
import com.xiangzi.xzlib.JniHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public final class UserDoTaskActivity extends BaseActivity implements View.OnClickListener, ItemClickListener {

    private final String TAG = "UserDoTaskActivity";

    /**
     * Endpoint for the task list; it holds the empty string only until onCreate copies the
     * intent's reqUrl extra into it.
     */
    private String reqUrl = "";

    /**
     * Computed on the first getOpenId call through OpenIdProvider, then reused for the life of the
     * activity.
     */
    private final Lazy openId = LazyKt.lazy(OpenIdProvider.INSTANCE);

    /**
     * Keys every encrypt and decrypt in this activity; the lookup in TokenSupplier runs on the
     * first getToken call only.
     */
    private final Lazy token = LazyKt.lazy(new TokenSupplier());

    private FuliTaskAdapter adapter;

    /**
     * Header data of the latest list reply, kept so onItemClick can read its list time; it stays
     * null until a reply with a top section arrives.
     */
    private UserFuliTaskListResponse.TopBean topBean;

    /**
     * The one list given to the adapter in onCreate; bindTaskData refills it in place and
     * onItemClick indexes into it by position.
     */
    private List<UserFuliTaskListResponse.TaskListBean> taskList = new ArrayList<>();

    /**
     * The default WebView user agent, captured once in onCreate and sent with both kinds of
     * request.
     */
    private String userAgent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_do_task);
        String stringExtra = getIntent().getStringExtra("reqUrl");
        // A missing reqUrl extra makes this check throw, so the launching intent must always carry
        // it.
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(\"reqUrl\")");
        reqUrl = stringExtra;

        TextView textView = findViewById(R.id.tool_bar_title);
        if (textView != null) {
            textView.setText("福利任务");
        }


        LinearLayout linearLayout = findViewById(R.id.tool_bar_back_layout);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout linearLayout2 = findViewById(R.id.tool_bar_back_layout);
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(this);
        }

        RecyclerView recyclerView = findViewById(R.id.fuli_task_today_listview);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        RecyclerView recyclerView2 = findViewById(R.id.fuli_task_today_listview);
        if (recyclerView2 != null) {
            recyclerView2.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        // The adapter is built over taskList itself, and setListener routes its item clicks back
        // to onItemClick here.
        this.adapter = new FuliTaskAdapter(this, taskList);
        FuliTaskAdapter fuliTaskAdapter = this.adapter;
        if (fuliTaskAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        fuliTaskAdapter.setListener(this);
        RecyclerView recyclerView3 = findViewById(R.id.fuli_task_today_listview);
        if (recyclerView3 != null) {
            FuliTaskAdapter fuliTaskAdapter2 = this.adapter;
            if (fuliTaskAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }
            recyclerView3.setAdapter(fuliTaskAdapter2);
        }

        // A throwaway WebView exists only to read its default user agent string and is destroyed
        // as soon as the value is copied.
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "mWebView.settings");
        String userAgentString = settings.getUserAgentString();
        Intrinsics.checkExpressionValueIsNotNull(userAgentString, "mWebView.settings.userAgentString");
        userAgent = userAgentString;
        webView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the screen comes back
        // to the foreground.
        requestTaskList();
    }

    private final void requestTaskList() {
        // Proxy and VPN state go to the server as the strings "1" or "0".
        String proxyFlag = DeviceUtils2.isProxyUsed(MyApplication.Companion.getAppContext()) ? "1" : "0";
        String vpnFlag = DeviceUtils2.isVpnUsed() ? "1" : "0";
        UserFuliTastListRequest userFuliTastListRequest = new UserFuliTastListRequest(getOpenId(), proxyFlag, vpnFlag, userAgent,
                DeviceUtils2.getDeviceId(MyApplication.Companion.getAppContext()));
        // Encoding has two layers: the request is serialised to JSON and encrypted with the token,
        // then wrapped in BaseRequest, and that wrapper is serialised again as the posted body.
        BaseRequest baseRequest = new BaseRequest<>(TripleDesCipher.create(getToken()).encode(new Gson().toJson(userFuliTastListRequest)));

        RequestParams requestParams = new RequestParams(this.reqUrl);
        requestParams.setHeader("Content-Type", "application/json");
        requestParams.setHeader("Accept", "application/json");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(new Gson().toJson(baseRequest));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                mPrint(UserDoTaskActivity.this, TAG, "请求福利任务列表成功:" + string);
                if (string != null) {
                    ApiResult apiResult = new Gson().fromJson(string, ApiResult.class);
                    // A reply whose retCode is anything but "ok" is dropped without a message;
                    // only transport failures in onError reach the user as a toast.
                    if (apiResult == null || !Intrinsics.areEqual(apiResult.getRetCode(), "ok")) {
                        return;
                    }
                    String body = apiResult.getBody();
                    if (body != null) {
                        // Decrypted with a cipher keyed by the same token that encrypted the
                        // request.
                        String decode = TripleDesCipher.create(getToken()).decode(body);
                        if (decode != null) {
                            mPrint(UserDoTaskActivity.this, TAG, "揭秘body:" + decode);
                            UserFuliTaskListResponse userFuliTaskListResponse = new Gson().fromJson(decode, UserFuliTaskListResponse.class);
                            // If the decrypted text parses to null, this check throws instead of
                            // binding an empty screen.
                            Intrinsics.checkExpressionValueIsNotNull(userFuliTaskListResponse, "mBodyData");
                            bindTaskData(userFuliTaskListResponse);
                            return;
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mPrint(UserDoTaskActivity.this, TAG, "请求福利任务列表失败:" + (throwable != null ? throwable.getMessage() : null));
                DeviceUtils2.showToast("请求福利任务列表失败:" + (throwable != null ? throwable.getMessage() : null));
            }

            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Updates the header from the reply's top section when present, then replaces the whole task
     * list and redraws it.
     */
    private final void bindTaskData(UserFuliTaskListResponse data) {
        // Stored in the field rather than only read, because a later tap needs its list time.
        this.topBean = data.getTop();
        if (topBean != null) {
            TextView textView = findViewById(R.id.fuli_task_today_income);
            if (textView != null) {
                StringBuilder sb = new StringBuilder();
                UserFuliTaskListResponse.TopBean topBean = this.topBean;
                if (topBean == null) {
                    Intrinsics.throwNpe();
                }
                // For a todayAcount of 120 the label reads "120金币".
                textView.setText(sb.append(topBean.getTodayAcount()).append("金币").toString());
            }
            TextView textView2 = findViewById(R.id.fuli_task_today_msg);
            if (textView2 != null) {
                UserFuliTaskListResponse.TopBean topBean2 = this.topBean;
                if (topBean2 == null) {
                    Intrinsics.throwNpe();
                }
                textView2.setText(String.valueOf(topBean2.getTopDesc()));
            }
        }
        FuliTaskAdapter fuliTaskAdapter = this.adapter;
        if (fuliTaskAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        if (fuliTaskAdapter != null) {
            // Refilled in place so the list object handed to the adapter stays the one holding the
            // data; a null taskList in the reply makes the check below throw after the old items
            // are already cleared.
            this.taskList.clear();
            List<UserFuliTaskListResponse.TaskListBean> tasks = this.taskList;
            List<UserFuliTaskListResponse.TaskListBean> taskList = data.getTaskList();
            Intrinsics.checkExpressionValueIsNotNull(taskList, "data.taskList");
            tasks.addAll(taskList);
            FuliTaskAdapter fuliTaskAdapter2 = this.adapter;
            if (fuliTaskAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }
            // A full refresh is used because the list was cleared and rebuilt rather than edited
            // item by item.
            fuliTaskAdapter2.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Stays empty when no top section has arrived yet and is passed as is to reportTask.
        String listTime = "";
        if (this.topBean != null) {
            UserFuliTaskListResponse.TopBean topBean = this.topBean;
            if (topBean == null) {
                Intrinsics.throwNpe();
            }
            listTime = topBean.getListtime();
            Intrinsics.checkExpressionValueIsNotNull(listTime, "mTopbean!!.listtime");
        }

        // The position indexes the same list the adapter displays.
        UserFuliTaskListResponse.TaskListBean taskListBean = this.taskList.get(position);

        // A position outside taskList throws in the get above before this check is reached.
        if(taskListBean != null) {
            mPrint(this, this.TAG, "点击的pid = " + taskListBean.getPid());
            reportTask(listTime, taskListBean);
        }
    }

    /**
     * Posts a click report for one task to that task's own taskurl, not reqUrl. The body carries
     * pid, the list time, the current time in milliseconds, open id, user agent and device id,
     * encoded in the same two layers as the list request.
     */
    private final void reportTask(String listTime, UserFuliTaskListResponse.TaskListBean taskListBean) {
        String deviceId = DeviceUtils2.getDeviceId(MyApplication.Companion.getAppContext());
        UserFuliTaskListClickUpRequest userFuliTaskListClickUpRequest = new UserFuliTaskListClickUpRequest(String.valueOf(taskListBean.getPid()), listTime, String.valueOf(System.currentTimeMillis()), getOpenId(), userAgent, deviceId);
        BaseRequest baseRequest = new BaseRequest<>(TripleDesCipher.create(getToken()).encode(new Gson().toJson(userFuliTaskListClickUpRequest)));
        RequestParams requestParams = new RequestParams(String.valueOf(taskListBean.getTaskurl()));
        requestParams.setHeader("Content-Type", "application/json");
        requestParams.setHeader("Accept", "application/json");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(new Gson().toJson(baseRequest));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                mPrint(UserDoTaskActivity.this, TAG, "获取上报数据成功::" + string);
                ApiResult apiResult = new Gson().fromJson(string, ApiResult.class);
                // Three outcomes follow. With no parsed reply, a generic toast shows. A non-"ok"
                // reply shows its body text as the message when that text is non-empty. An "ok"
                // reply is decrypted and turned into a task start.
                if (apiResult == null || !Intrinsics.areEqual(apiResult.getRetCode(), "ok")) {
                    // An empty or unreadable reply is a failed report too.
                    if (apiResult == null) {
                        DeviceUtils2.showToast("获取任务数据失败.请刷新页面");
                        return;
                    }
                    String body = apiResult.getBody();
                    if (body != null && !Intrinsics.areEqual("", body)) {
                        DeviceUtils2.showToast(String.valueOf(body));
                    }
                } else {
                    String body2 = apiResult.getBody();
                    // An "ok" reply with a null body does nothing and shows no toast.
                    if (body2 != null) {
                        String decode = TripleDesCipher.create(getToken()).decode(body2);
                        mPrint(UserDoTaskActivity.this, TAG, "揭秘body:" + decode);
                        UserFuliTaskClickUpResponse userFuliTaskClickUpResponse = new Gson().fromJson(decode, UserFuliTaskClickUpResponse.class);
                        if (userFuliTaskClickUpResponse != null) {
                            // The tapped list time is copied onto the response before routing, so
                            // the started task carries the same value the report sent.
                            userFuliTaskClickUpResponse.setListtime(listTime);
                            ActivityRouter.Companion.getInstance().startTask(UserDoTaskActivity.this, userFuliTaskClickUpResponse);
                        } else {
                            DeviceUtils2.showToast("获取任务数据失败.请刷新页面");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mPrint(UserDoTaskActivity.this, TAG, "获取上报数据失败::" + (throwable != null ? throwable.getMessage() : null));
                DeviceUtils2.showToast("获取任务2数据失败::" + (throwable != null ? throwable.getMessage() : null));
            }

            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    @Override
    protected void onClickView(View view) {

        // A null view gives null here, so only a click on the back layout id closes the screen.
        Integer valueOf = view != null ? view.getId() : null;
        if (valueOf != null && valueOf == R.id.tool_bar_back_layout) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Logs after super.finish, which only asks for the activity to close; destruction comes
        // later.
        mPrint(this, TAG, "testDestroy===>");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the lazily computed open id; the first call runs OpenIdProvider and later calls
     * reuse its result.
     */
    private final String getOpenId() {
        Lazy lazy = this.openId;
        KProperty property = delegates[0];
        return (String) lazy.getValue();
    }

    /**
     * Returns the lazily computed token; the first call runs the JniHelper lookup and later calls
     * reuse its result.
     */
    private final String getToken() {
        Lazy lazy = this.token;
        KProperty property = delegates[1];
        return (String) lazy.getValue();
    }

    // Property metadata of the two lazily initialised values
    static final KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserDoTaskActivity.class), "mOpenId", "getMOpenId()Ljava/lang/String;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserDoTaskActivity.class), "mToken", "getMToken()Ljava/lang/String;"))};

    /**
     * An inner class, so invoke can pass the enclosing activity as the Context that
     * JniHelper.getUserToken takes.
     */
    final class TokenSupplier extends Lambda<String> implements Function0<String> {

        @Override
        public final String invoke() {
            return new JniHelper().getUserToken((Context) UserDoTaskActivity.this);
        }

        TokenSupplier() {
            super(0);
        }
    }


}
