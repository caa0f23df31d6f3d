/*
 * Opens a task's start URL in a WebView, sorts every page it reaches into list, article or ad
 * page, and drives a timer view whose completion sends an encrypted billing report. The task bean
 * from the intent fills the fields that classifyPage and the touch listener read. classifyPage
 * sets pageType and the timer view's mode, and a tap on a pageType 1 page starts the timer. When
 * the timer runs out, submitJifeiReport posts the stay time; a good reply posts a SucTrunNumBean
 * through EventBus, and refreshTaskTurnNum updates progress. onResume and onPause total the
 * visible time, and onDestroy reports the whole lifetime, can clear cookies and unregisters from
 * EventBus.
 */
package com.jallalia.elephant.activity.task.remote

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.jallalia.elephant.R
import com.jallalia.elephant.base.BaseActivity
import com.jallalia.elephant.base.BaseRequest
import com.jallalia.elephant.base.MyApplication
import com.jallalia.elephant.bean.ApiResult
import com.jallalia.elephant.bean.SucTrunNumBean
import com.jallalia.elephant.net.request.UserFuliTaskCloseRequest
import com.jallalia.elephant.net.request.UserFuliTaskJFRequest
import com.jallalia.elephant.net.response.UserFuliTaskClickUpResponse
import com.jallalia.elephant.net.response.UserFuliTaskJFResponse
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.CommonUtils
import com.jallalia.elephant.util.DeviceUtils2
import com.jallalia.elephant.util.TripleDesCipher
import com.jallalia.elephant.widget.remote.CustomJfLayout
import com.jallalia.elephant.widget.remote.CustomJifeiView
import com.xiangzi.xzlib.JniHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Registers itself as the click listener of the toolbar back layout; onClickView handles those
 * clicks.
 */
class UnionWebListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read once from the intent extra "taskBean". Init, reportTaskEnd and onDestroy dereference it
     * with !!, so it must be present; refreshTaskTurnNum changes its turnindex.
     */
    private var taskBean: UserFuliTaskClickUpResponse? = null
    private lateinit var mWebView: WebView
    private lateinit var mJfView: CustomJfLayout
    private lateinit var mBottomText: TextView
    //列表页面的url
    private var splitUrls: List<String>? = null
    //组件创建开始时间
    private var startTimeMillis: Long = 0
    //组件销毁结束时间
    private var destroyTimeMillis: Long = 0
    //设置最大等待的时间
    private var maxWaitTime: Int = 0
    //当前计费的时间
    private var curTimerValue: Int = 0
    //计费次数
    private var jfTimes: Int = 0
    //累计等待停留的时间
    private var accumulatedStayTime: Long = 0
    //计费上报时的时间
    private var leaveTimeMillis: Long = 0
    //页面类型
    private var pageType: Int = 0
    //任务是否完成
    private var taskFinished: Boolean = false
    //页面恢复可见的时间
    private var mStartTime: Long = 0
    //日志打印的TAG
    private val TAG = "UnionWebListActivity"
    //广告url
    private var advUrl = ""
    //导出url
    private var exportUrl = ""
    /**
     * Built by UserTokenProvider on first use, which is the first report encryption, then cached;
     * both reports use it as the TripleDesCipher key.
     */
    private val mToken: String by lazy(UserTokenProvider)
    //网页当前的url
    private var currentUrl = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_union_web_list)

        // Must run after setContentView, because it looks up the WebView, timer view and texts by
        // id.
        initTaskAndViews()
    }

    //初始化任务状态和初始化控件
    private fun initTaskAndViews() {
        // Start of the lifetime that onDestroy sends as the close report's list time.
        startTimeMillis = System.currentTimeMillis()
        //获取任务bean
        taskBean = intent.getSerializableExtra("taskBean") as UserFuliTaskClickUpResponse?

        taskBean!!.let {
            this.mPrint(TAG, "要打开的url = ${it.advurl}")
            advUrl = it.advurl
            exportUrl = it.exporturl
            maxWaitTime = it.waittimemax
            // Finished once the reads done reach the reads needed: successnum 5 with turnindex 5
            // is finished, and 5 with 3 is not.
            taskFinished = it.successnum <= it.turnindex
            val bottomTextStr = "阅读${it.successnum}篇即可获得${it.reward}金币奖励，已阅读${it.turnindex}篇"
            if (exportUrl != null) {
                if (exportUrl.contains(",")) {
                    this.mPrint(TAG, "包含，")
                    // Each comma-separated piece becomes a substring that classifyPage tests
                    // against URLs: "x,y" gives [x, y], and a value without a comma gives a
                    // one-element list.
                    splitUrls = exportUrl.split(",")
                } else {
                    this.mPrint(TAG, "不包含，")
                    splitUrls = listOf(exportUrl)
                }
            }
            this.mPrint(TAG, "拆分的列表url count = ${splitUrls!!.size}")
            // Shows the back layout and routes its clicks to onClickView.
            findViewById<LinearLayout>(R.id.tool_bar_back_layout)?.apply {
                this.visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.tool_bar_back_layout)?.apply {
                this.setOnClickListener(this@UnionWebListActivity)
            }
            mWebView = findViewById(R.id.union_user_task_webview_list)
            mJfView = findViewById(R.id.union_user_task_jfview_list)
            mBottomText = findViewById(R.id.union_user_task_bottom_text)
            // A finished task hides both the timer and the progress text; it still loads its page,
            // but no billing happens.
            if (taskFinished) {//任务结束
                mJfView.visibility = View.GONE
                mBottomText.visibility = View.GONE
            } else {//任务中
                mJfView.visibility = View.VISIBLE
                if (bottomTextStr.isNullOrEmpty()) {
                    mBottomText.visibility = View.GONE
                } else {
                    mBottomText.visibility = View.VISIBLE
                    mBottomText.text = bottomTextStr
                }
            }
            // Timer type 1 counts up to waittimemax and starts from curTimerValue, which nothing
            // in this class reassigns.
            mJfView.jfTimerType = 1
            mJfView.maxTimerValue = maxWaitTime
            mJfView.curTimerValue = curTimerValue
            taskBean?.let {
                mJfView.showToastText = it.tipmsg1
            }
            // Only a finished run (bOver true) marks the single run done and sends the report; a
            // false bOver is ignored.
            mJfView.setOnTimerOverListener(object : CustomJifeiView.IOnTimerOverListener {
                override fun onTimerOver(nValue: Int, bOver: Boolean) {
                    if (bOver) {
                        //标记已完成单次任务
                        mJfView.finishJfStatus = true
                        //提交计费数据
                        submitJifeiReport()
                    }
                }
            })
            // Sets the timer tip from tipmsg1 again, with a fixed fallback text when taskBean is
            // null.
            taskBean?.let {
                mJfView.showToastText = it.tipmsg1.toString()
            } ?: run {
                mJfView.showToastText = "点击喜欢的可以获得收益"
            }
            //设置webview
            setupWebView()

            // The isRegistered check stops a second registration. Registration lets
            // refreshTaskTurnNum receive the SucTrunNumBean that submitJifeiReport posts, and
            // onDestroy undoes it.
            try {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets up the WebView, with an optional server user agent, JavaScript, DOM storage and private
     * cache and database folders. It then adds the touch, download, title and page listeners.
     * advUrl loads last, so the first onPageStarted already reaches classifyPage.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupWebView() {

        val webSetting = mWebView.settings
        this.mPrint(TAG, "获取的设置之前的ua = ${webSetting.userAgentString}")
        taskBean?.let {
            // The user agent is replaced only when replaceua is 1 and uavalue is non-null and not
            // empty; otherwise the default is kept.
            if (it.replaceua == 1) {
                it.uavalue?.let {
                    if ("" != it) {
                        this.mPrint(TAG, "后台的ua = ${it}")
                        webSetting.setUserAgent(it.toString());
                    }
                }
            }
        }
        this.mPrint(TAG, "获取的设置之后的ua = ${webSetting.userAgentString}")
        webSetting.setAllowFileAccess(true)
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webSetting.setSupportZoom(false) // 不支持缩放
        // 不显示缩放工具
        webSetting.setBuiltInZoomControls(false)
        // 使用宽视口
        webSetting.setUseWideViewPort(true)
        //不支持多窗口
        webSetting.setSupportMultipleWindows(false)
        //应用可以有缓存
        webSetting.setAppCacheEnabled(true)
        webSetting.setDomStorageEnabled(true)
        webSetting.javaScriptEnabled = true
        webSetting.setGeolocationEnabled(true)
        // Cache size has no practical limit. Cache, database and geolocation data go to folders
        // from getDir with MODE_PRIVATE.
        webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        var appCachePath = this.getDir("appcache", Context.MODE_PRIVATE)
        webSetting.setAppCachePath(appCachePath.path)
        webSetting.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).path)
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).path)
        webSetting.pluginState = WebSettings.PluginState.ON_DEMAND
        // Acts only on ACTION_DOWN and always returns false, so the WebView still gets every touch
        // for scrolling and clicks.
        mWebView.setOnTouchListener { view, event ->
            if (MotionEvent.ACTION_DOWN == event.action) {
                // pageType 1 is the ad page value set by classifyPage. Only there can a tap start
                // billing; on other pages a tap only re-sorts the page when its URL differs from
                // the last sorted one.
                if (this@UnionWebListActivity.pageType == 1) {
                    this@UnionWebListActivity.mPrint(
                        TAG,
                        "setOnTouchListener::是否完成了任务：[${!this@UnionWebListActivity.taskFinished}],是否显示view：[${this@UnionWebListActivity.mJfView.visibility == View.VISIBLE}],是否完成了单次任务：[${!this@UnionWebListActivity.mJfView.jfFinishFlag}],是否正在计费：[${!this@UnionWebListActivity.mJfView.isJfIng}],是否是搜索：[${!this@UnionWebListActivity.mJfView.isSearchPage}]"
                    )
                    if (!this@UnionWebListActivity.taskFinished) {//任务未完成
                        if (this@UnionWebListActivity.mJfView.visibility == View.VISIBLE //视图可见
                            && !this@UnionWebListActivity.mJfView.jfFinishFlag //还未完成单次任务
                            && !this@UnionWebListActivity.mJfView.isJfIng //是否正在计费
                            && !this@UnionWebListActivity.mJfView.isSearchPage //是否是搜索页面
                        ) {
                            this@UnionWebListActivity.mPrint(
                                TAG,
                                "setOnTouchListener没有在计费，需要累加::计费状态::${this@UnionWebListActivity.mJfView.jfFinishFlag}"
                            )
                            // Counts qualifying taps, capped at 3: taps give 1, 2, 3, 3, and so
                            // on. The count goes to the timer as its second argument.
                            jfTimes += 1
                            if (this@UnionWebListActivity.jfTimes > 3) {
                                this@UnionWebListActivity.jfTimes = 3
                            }
                            // 开始计费计时
                            this@UnionWebListActivity.startJfTimerIfNeeded(this@UnionWebListActivity.jfTimes)
                        } else {
                            this@UnionWebListActivity.mPrint(
                                TAG,
                                "setOnTouchListener正在计费，不需要累加::状态::[是否完成:${this@UnionWebListActivity.mJfView.jfFinishFlag}][是否正在计费${this@UnionWebListActivity.mJfView.isJfIng}]"
                            )
                        }
                    } else {
                        this@UnionWebListActivity.mPrint(TAG, "已经完成了该任务，不需要..")
                    }
                } else {//不是广告计费
                    // Catches URL changes that onPageStarted did not report, so the timer view's
                    // mode follows the page that is showing.
                    val url = this@UnionWebListActivity.mWebView.url
                    if (url != this@UnionWebListActivity.currentUrl) {
                        this@UnionWebListActivity.mPrint(TAG, "不是相同的链接==去检测")
                        this@UnionWebListActivity.classifyPage(url)
                    } else {
                        this@UnionWebListActivity.mPrint(TAG, "相同的链接==不管")
                    }
                    this@UnionWebListActivity.mPrint(TAG, "不是广告计费，不需要..")
                }
            }
            return@setOnTouchListener false
        }
        mWebView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String?,
                userAgent: String?,
                contentDisposition: String?,
                mimetype: String?,
                contentLength: Long
            ) {
                // Nothing is downloaded here: 500 ms later the URL is handed to
                // ActivityRouter.openUrl.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        ActivityRouter.getInstance().openUrl(this@UnionWebListActivity, url!!)
                    }
                }, 500)
            }
        })
        // Puts each page title into the toolbar title.
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                findViewById<TextView>(R.id.tool_bar_title)?.apply {
                    this.text = title.toString()
                }
                this@UnionWebListActivity.mPrint(TAG, "onReceivedTitle==>")
            }
        }
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@UnionWebListActivity.mPrint(TAG, "onPageStarted::url::[${url}]")
                // Every page start is sorted, so pageType and the timer view's mode follow each
                // navigation.
                this@UnionWebListActivity.classifyPage(url.toString())
            }

            // 2 s after a page finishes, it logs the cookies of one fixed domain; nothing reads
            // the result.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@UnionWebListActivity.mPrint(TAG, "onPageFinished::url::[${url}]")
                //测试读取cookie
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        val cookie = CookieManager.getInstance().getCookie("baidu.com")
                        this@UnionWebListActivity.mPrint(TAG, "测试cookie = ${cookie}")
                    }
                }, 2000)
            }
        }
        mWebView.loadUrl(advUrl)
    }

    /**
     * Sorts a URL, which decides pageType and the timer view's mode. The start URL and any URL
     * containing a splitUrls entry are lists (pageType -1), URLs with "/detail/" are articles (0),
     * and all others are ad pages (1). currentUrl is stored first, so the touch listener skips a
     * URL already sorted.
     */
    private fun classifyPage(url: String) {
        currentUrl = url
        if (url != advUrl) {
            if (CommonUtils.containsAny(url, splitUrls)) {
                this@UnionWebListActivity.mPrint(TAG, "onReceivedTitle::是列表")
                if (!taskFinished) {//任务未完成
                    // On a list, the timer view shows in search mode; the touch listener needs
                    // isSearchPage false, so taps here never start billing.
                    pageType = -1
                    mJfView.visibility = View.VISIBLE
                    mJfView.isSearchPage = true
                    mJfView.showToastText = taskBean?.tipmsg1.toString()
                } else {
                    mJfView.visibility = View.GONE
                    mBottomText.visibility = View.GONE
                }
            } else {
                if (url.contains("/detail/")) {
                    this@UnionWebListActivity.mPrint(TAG, "onReceivedTitle::是文章")
                    mJfView.visibility = View.GONE
                    mBottomText.visibility = View.GONE
                    pageType = 0
                } else {
                    this@UnionWebListActivity.mPrint(TAG, "onReceivedTitle::是广告")
                    pageType = 1
                    if (!taskFinished) {//任务未完成
                        // Walks the comma-separated interceptdomain list. The first item found in
                        // the URL sets search mode with intercepttip and returns; each earlier
                        // item that misses sets landing mode with tipmsg2. Example "a,b": a URL
                        // with b sets landing, then search; with a, search at once; with neither,
                        // landing. A null or empty list leaves the view as it was.
                        if (taskBean != null && pageType == 1) {
                            if (!mJfView.getJfFinishFlag()) {
                                taskBean?.let {
                                    it.interceptdomain?.let {
                                        if (it.isNotEmpty()) {
                                            val split = it.split(",")
                                            for (item in split) {
                                                this.mPrint(TAG, "是广告::onReceivedTitle::item=${item}")
                                                if (url.contains(item)) {
                                                    this.mPrint(TAG, "是广告::onReceivedTitle::是搜索")
                                                    taskBean?.let {
                                                        mJfView.visibility = View.VISIBLE
                                                        mJfView.isSearchPage = true
                                                        mJfView.showToastText = taskBean?.intercepttip.toString()
                                                        return
                                                    }
                                                } else {
                                                    this.mPrint(TAG, "是广告::onReceivedTitle::是落地页")
                                                    taskBean?.let {
                                                        mJfView.visibility = View.VISIBLE
                                                        mJfView.isSearchPage = false
                                                        val tipMsg: String = it.tipmsg2
                                                        // A newline after each comma splits the tip into
                                                        // lines.
                                                        mJfView.showToastText = tipMsg.replace(",", ",\n").toString()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The start URL always counts as a list, even when it would match an article or ad
            // rule.
            this@UnionWebListActivity.mPrint(TAG, "onReceivedTitle::是加载的url，理解为列表")
            if (!taskFinished) {//任务未完成
                pageType = -1
                mJfView.visibility = View.VISIBLE
                mJfView.isSearchPage = true
                mJfView.showToastText = taskBean?.tipmsg1.toString()
            } else {
                mJfView.visibility = View.GONE
                mBottomText.visibility = View.GONE
            }
        }
    }

    /*
        计费上报
     */
    private fun submitJifeiReport() {
        // Sends one billing report for the current visit, built from stay time, task ids and
        // timestamps.
        taskBean.let {
            // Stay time is this moment minus mStartTime plus accumulatedStayTime. With 30000 ms
            // banked and a resume 12000 ms ago it is 42000 ms, logged as 42 s. The current visible
            // spell is not yet in accumulatedStayTime, because onPause adds it later.
            leaveTimeMillis = System.currentTimeMillis()
            // 当前页面的停留时间
            val currentTime = leaveTimeMillis - mStartTime + accumulatedStayTime
            this.mPrint(TAG, "当前页面的停留时间:${currentTime} , ${currentTime / 1000}")
            val listtime = "${currentTime}"
            val jifeiurl = it!!.jifeiurl
            this.mPrint(TAG, "计费地址: url = ${jifeiurl}")
            // Fields in order: pid, openId, stay time in ms as text, the task's listtime, and the
            // current time in ms.
            val jifeiRequest = UserFuliTaskJFRequest(
                it.pid.toString(),
                CommonUtils.getOpenId(),
                listtime,
                it.listtime.toString(),
                (System.currentTimeMillis()).toString()
            )
            //Bean -> Json
            val jifeiJson = Gson().toJson(jifeiRequest)
            //加密
            val encryptedJson = TripleDesCipher.create(mToken).encode(jifeiJson)
            // The request JSON is encoded with TripleDesCipher keyed by mToken, wrapped in
            // BaseRequest and serialised again; that outer JSON is the POST body.
            val encryptedJsonRequest = BaseRequest(encryptedJson)
            val jifeiRequestJson = Gson().toJson(encryptedJsonRequest)
            this.mPrint(TAG, "上报数据::json=${jifeiRequestJson}")
            val jifeiParams = org.xutils.http.RequestParams(jifeiurl)
            jifeiParams.setHeader("Content-Type", "application/json")
            jifeiParams.setHeader("Accept", "application/json")
            jifeiParams.setAsJsonContent(true)
            jifeiParams.setBodyContent(jifeiRequestJson)
            org.xutils.x.http().post(jifeiParams, object : org.xutils.common.Callback.CommonCallback<String> {
                override fun onSuccess(result: String?) {
                    this@UnionWebListActivity.mPrint(TAG, "计费成功::${result}")
                    // Goes on only for a non-null ApiResult with retCode "ok" and a body; the body
                    // is itself JSON for UserFuliTaskJFResponse.
                    val resultBean = Gson().fromJson(result, ApiResult::class.java)
                    resultBean?.let {
                        if (resultBean.retCode == "ok") {
                            resultBean.body?.let {
                                this@UnionWebListActivity.mPrint(TAG, "计费揭秘body = ${it}")
                                val mBodyData = Gson().fromJson(it, UserFuliTaskJFResponse::class.java)
                                mBodyData?.let {
                                    // Done when successnum equals turnindex: the timer hides and a
                                    // reward view is added. Otherwise the tip shows progress, e.g.
                                    // turnindex 2 and successnum 5 give "已完成2/5篇".
                                    if (it.successnum == it.turnindex) {//任务完成
                                        mJfView.visibility = View.GONE
                                        addJifeiView("获得奖励:${it.reward}金币")
                                    } else {//任务未完成
                                        mJfView.showToastText = "已完成${it.turnindex}/${it.successnum}篇，加油！"
                                    }
                                    taskBean?.let {
                                        // This activity is registered, so refreshTaskTurnNum also
                                        // receives this event and updates turnindex and the
                                        // progress text.
                                        EventBus.getDefault().post(
                                            SucTrunNumBean(mBodyData.successnum.toInt(), mBodyData.turnindex.toInt())
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onCancelled(cex: org.xutils.common.Callback.CancelledException?) {
                }

                // A failed report is only logged and shown as a toast; it is not retried.
                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    this@UnionWebListActivity.mPrint(TAG, "计费失败::${ex?.message}")
                    DeviceUtils2.showToast("计费失败::${ex?.message}")
                }

                override fun onFinished() {
                }

            })
        }
    }

    /**
     * Only the back layout is handled; it closes the activity.
     */
    override fun onClickView(v: View?) {
        if (v?.id == R.id.tool_bar_back_layout) {
            finish()
        }
    }

    /*
       上报任务结束
    */
    private fun reportTaskEnd(listTime: Long) {
        // Sends the close report with the lifetime that onDestroy passes in. It uses the same
        // encrypted envelope as billing, posts to closeurl, and only logs the result.
        taskBean!!.let {
            val closeUrl = it.closeurl
            val taskCloseRequest = UserFuliTaskCloseRequest(
                it.pid.toString(),
                CommonUtils.getOpenId(),
                it.listtime.toString(),
                listTime.toString()
            )
            //Bean -> Json
            val taskCloseJson = Gson().toJson(taskCloseRequest)
            //加密
            val encryptedJson = TripleDesCipher.create(mToken).encode(taskCloseJson)
            val encryptedJsonRequest = BaseRequest(encryptedJson)
            val taskCloseRequestJson = Gson().toJson(encryptedJsonRequest)
            this.mPrint(TAG, "任务结束上报数据::json=${taskCloseRequestJson}")
            val taskCloseParams = org.xutils.http.RequestParams(closeUrl)
            taskCloseParams.setHeader("Content-Type", "application/json")
            taskCloseParams.setHeader("Accept", "application/json")
            taskCloseParams.setAsJsonContent(true)
            taskCloseParams.setBodyContent(taskCloseRequestJson)
            org.xutils.x.http().post(taskCloseParams, object : org.xutils.common.Callback.CommonCallback<String> {
                override fun onSuccess(result: String?) {
                    this@UnionWebListActivity.mPrint(TAG, "任务结束上报成功::${result}")
                }

                override fun onCancelled(cex: org.xutils.common.Callback.CancelledException?) {
                }

                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    this@UnionWebListActivity.mPrint(TAG, "任务结束上报失败::${ex?.message}")
                }

                override fun onFinished() {
                    this@UnionWebListActivity.mPrint(TAG, "任务结束上报完成")
                }

            })
        }
    }

    /*
        EventBus 回调：刷新已阅读篇数
     */
    @Subscribe
    fun refreshTaskTurnNum(sucTrunNumBean: SucTrunNumBean?) {
        // A null event is ignored. trunNum is written into taskBean.turnindex and compared with
        // sucNum: 5 of 5 ends the task and hides both views. 3 of 5 shows the timer and rebuilds
        // the text from taskBean's successnum and reward.
        sucTrunNumBean?.let {
            val turnNum = it.trunNum
            taskBean?.let {
                it.turnindex = turnNum
                if (turnNum >= sucTrunNumBean.sucNum) {
                    taskFinished = true
                    mJfView.visibility = View.GONE
                    mBottomText.visibility = View.GONE
                } else {
                    mJfView.visibility = View.VISIBLE
                    val bottomTextStr = "阅读${it.successnum}篇即可获得${it.reward}金币奖励，" + "已阅读${it.turnindex}篇"
                    mBottomText.text = bottomTextStr
                }
            }
        }
    }

    /**
     * Coming back from another screen resumes billing after 1000 ms with the stored tap count.
     * This happens only when the timer view is visible, its single run is not done and the page is
     * an ad page.
     */
    override fun onRestart() {
        super.onRestart()
        if (mJfView.visibility == View.VISIBLE) {
            if (!mJfView.jfFinishFlag) {//任务未完成
                if (pageType == 1) {//是广告计费
                    mJfView.onStartDelayedTimerHandler(1000, jfTimes)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Start of the current visible spell, used by onPause and submitJifeiReport.
        mStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // The timer stops while hidden, so billing time only runs while visible.
        mJfView.onStopTimerHandler()
        // 累加停留时间
        val currentTime = System.currentTimeMillis()
        // Adds the spell that just ended: resumed at 1000 and paused at 6000 adds 5000 ms.
        accumulatedStayTime += currentTime - mStartTime
    }

    override fun onDestroy() {
        try {
            // 从父视图移除 WebView
            val parent = mWebView.parent as? ViewGroup
            // The WebView is detached from its parent before destroy, and errors in this teardown
            // are only printed.
            parent?.removeAllViews()
            mWebView.removeAllViews()
            mWebView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        destroyTimeMillis = System.currentTimeMillis()
        // Reports the full lifetime since initTaskAndViews, measured here before super.onDestroy.
        reportTaskEnd(destroyTimeMillis - startTimeMillis)
        super.onDestroy()
        taskBean!!.let {
            // With clearcookie 1, clears all cookies and session cookies, then flushes the store;
            // the removal result is only logged.
            if (it.clearcookie == 1) {//清除cookie
                try {
                    //清除cookie
                    val cookieManager = CookieManager.getInstance()
                    // 清除所有 Cookie
                    cookieManager.removeAllCookies { p0: Boolean? ->
                        this@UnionWebListActivity.mPrint(TAG, "cookTest::onReceiveValue ==> p0 = $p0")
                    }
                    //清除会话cookie
                    cookieManager.removeSessionCookies(null)
                    // 提交 Cookie（刷新 Cookie 存储）
                    cookieManager.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        try {
            // Undoes the registration from initTaskAndViews, so no further SucTrunNumBean events
            // reach this activity.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Checks again for an unfinished ad page, stores the count, then calls
     * onStartDelayedTimerHandler with 1000 and the count; otherwise nothing changes.
     */
    private fun startJfTimerIfNeeded(jfTimes: Int) {
        if (pageType == 1) { // 检查是否符合条件
            if (!taskFinished) { // 检查是否符合条件
                this.jfTimes = jfTimes
                mJfView.onStartDelayedTimerHandler(1000, this@UnionWebListActivity.jfTimes)
            }
        }
    }

    /**
     * Function object used as the lazy initializer of mToken; it gets the token from JniHelper
     * with the application context.
     */
    private object UserTokenProvider : () -> String {
        override fun invoke(): String {
            return JniHelper().getUserToken(MyApplication.appContext)
        }
    }
}
