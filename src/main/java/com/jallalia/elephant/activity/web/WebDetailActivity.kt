/*
 * Shows an article or video page in a WebView and adds a native bottom bar for writing comments,
 * jumping to comments, collecting and sharing. initViews reads the page URL and article fields
 * from the launching Intent, then setupWebView sets a session cookie for that URL and loads it.
 * Each onResume refetches the comment count, collect state and share title through an xUtils POST
 * whose body carries a Gson-encoded "jdata" field. Results reach the page by calling its
 * JavaScript functions, and a MobileJsBridge is exposed to the page as "mobile". A newcomer share
 * flow works across three steps: onPageFinished sets awaitingShare, onShareTargetClick records the
 * picked target, and the next onResume opens a follow-up page once.
 */
package com.jallalia.elephant.activity.web

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.umeng.analytics.MobclickAgent
import com.jallalia.elephant.R
import com.jallalia.elephant.base.BaseActivity
import com.jallalia.elephant.base.BaseRequest
import com.jallalia.elephant.base.MyApplication
import com.jallalia.elephant.event.ShareGuideEvent
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.net.request.AddCommentRequest
import com.jallalia.elephant.net.request.ArticelCollectRequest
import com.jallalia.elephant.net.request.ArticleCommentNumRequest
import com.jallalia.elephant.net.response.ArticalDetailCommentNumResponse
import com.jallalia.elephant.net.response.ArticelCollectResponseEntity
import com.jallalia.elephant.net.response.CommentListOneResponse
import com.jallalia.elephant.net.response.CommentListTwoResponse
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.CommonUtils
import com.jallalia.elephant.util.DeviceUtils2
import com.jallalia.elephant.util.LogUtil2
import com.jallalia.elephant.util.MobileJsBridge
import com.jallalia.elephant.util.SpUtils
import com.jallalia.elephant.widget.AppWebView
import com.jallalia.elephant.widget.CommentDialog
import com.jallalia.elephant.widget.ShareBottomDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Views register `this` as their click listener and onClickView dispatches on the view id.
 * Implementing OnShareBoardClickListener lets the share dialog report the chosen target back
 * through onShareTargetClick.
 */
class WebDetailActivity : BaseActivity(), ShareBottomDialog.OnShareBoardClickListener {

    private val TAG = "WebDetailActivity"
    private lateinit var webView: AppWebView
    private var mobileBridge: MobileJsBridge? = null
    /**
     * Comes from CommonUtils.getOpenId in initViews. It is sent in every request body and is also
     * embedded in the cookie value.
     */
    private var openId: String = "" //用户标示openId
    private var articleId: String? = "0"
    private var loadUrl: String? = ""
    /**
     * Only the value 1 changes behaviour: onPageFinished then calls autoPlayVideo. The value is
     * also passed as the second argument of the share script.
     */
    private var loadType: Int? = 0// 0 文章 1 视频
    private var loadDesc: String? = ""
    private var loadPrice: String? = ""
    private var loadUnit: String? = ""
    private var loadTopAd: Int? = 0
    /**
     * Filled from sharetitle each time the comment-count response arrives. It stays empty until
     * then, so a share dialog opened earlier receives empty text.
     */
    private var shareText: String = ""

    /**
     * Mirrors the collect icon. Both loadCommentCount and toggleCollect set it from server
     * replies. The toggle request carries no target state, so the server's return_msg decides the
     * new value.
     */
    private var collectState = 0// 0 未收藏 1 已收藏

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_detail)
        initViews()
    }

    fun initViews() {

        // The isRegistered check stops EventBus from throwing on a second registration of the same
        // subscriber. Any other registration error is ignored, and share-guide events are then not
        // delivered.
        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }

        //分享icon
        Glide.with(this).asBitmap().load(R.drawable.ico_web_share_bottom).into(findViewById<ImageView>(R.id.web_art_detail_share_img))
        webView = findViewById(R.id.web_detail_layout)
        mobileBridge = MobileJsBridge(this, this, false)

        openId = CommonUtils.getOpenId()
        loadUrl = intent?.getStringExtra("loadUrl")
        articleId = intent?.getStringExtra("loadArticleId")
        // getIntExtra falls back to 0 when the extra is absent. The value is null only when there
        // is no Intent at all.
        loadType = intent?.getIntExtra("loadType", 0)
        loadDesc = intent?.getStringExtra("loadDesc")
        loadPrice = intent?.getStringExtra("loadPrice")
        loadUnit = intent?.getStringExtra("loadUnit")

        loadTopAd = intent?.getIntExtra("loadVideoTopAd", 0)

        findViewById<View>(R.id.tool_bar_back_layout).visibility = View.VISIBLE
        findViewById<View>(R.id.tool_bar_back_layout).setOnClickListener(this)

        // The price is wrapped in <big> so it renders larger than the surrounding text. For
        // example, desc "每阅读", price "5" and unit "分" give "每阅读<font><big>5</big></font>分". A null
        // part is concatenated as the text "null".
        val resultStr = loadDesc + "<font><big>" + loadPrice + "</big></font>" + loadUnit
        findViewById<TextView>(R.id.web_art_detail_share_share_price).setText(Html.fromHtml(resultStr))

        findViewById<View>(R.id.web_art_detail_write).setOnClickListener(this)
        findViewById<View>(R.id.web_art_detail_comment).setOnClickListener(this)
        findViewById<View>(R.id.web_art_detail_collect).setOnClickListener(this)
        findViewById<View>(R.id.web_art_detail_share_layout).setOnClickListener(this)

        // Must run after the fields above are read, because it needs loadUrl and openId. It may
        // also finish the activity.
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun setupWebView() {
        // A missing or empty URL shows the "article deleted" toast and finishes the activity
        // before any WebView setting or load happens.
        if (null != loadUrl && "" != loadUrl) {
            val cookieManager = CookieManager.getInstance()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, third-party cookies are off by default, so they are switched
                // on explicitly for this WebView.
                cookieManager.setAcceptThirdPartyCookies(webView, true)
            }
            // This combined string is only logged. The cookies actually stored are set by the two
            // setCookie calls below. Value format example: openId "abc" and version code 12 give
            // "<name>=abc!android!12".
            val cookieString = AppConfig.accessors.getCookieName() +
                    "=" + openId + "!android!" + DeviceUtils2.getVersionCode() + "; domain=" +
                    AppUrl.COMDOMAIN
            LogUtil2.debug(TAG, "cookieString = " + cookieString)
            cookieManager.setCookie(loadUrl!!, AppConfig.accessors.getCookieName() +
                    "=" + openId + "!android!" + DeviceUtils2.getVersionCode())
            cookieManager.setCookie(loadUrl!!, "domain=" + AppUrl.COMDOMAIN)
            // Cookies must be persisted before loadUrl so the first request carries them. Before
            // Lollipop, the CookieSyncManager instance has to be created before sync() is called;
            // later versions use flush() instead.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(this)
                CookieSyncManager.getInstance().sync()
            } else
                CookieManager.getInstance().flush()
            // Read back only for the debug log.
            val newCookie = CookieManager.getInstance().getCookie(loadUrl!!)
            LogUtil2.debug(TAG, "加载url 测试cookie = " + newCookie)
        } else {
            DeviceUtils2.showToast("文章已被删除")
            finish()
            return
        }
        val webSettings = webView.settings
        // Required both for the "mobile" bridge and for every "javascript:" and evaluateJavascript
        // call this activity makes into the page.
        webSettings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.useWideViewPort = true
        // 缩放至屏幕的大小
        webSettings.loadWithOverviewMode = true

        // 允许DOM存储
        webSettings.domStorageEnabled = true
        //允许js弹框
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Together with LOAD_NO_CACHE, every load goes to the network. As a result, the counts and
        // state shown by the page are fetched fresh each time.
        webSettings.setAppCacheEnabled(false)//设置缓存模式
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.allowFileAccessFromFileURLs = true
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)//5.0
            // Blocks http subresources on an https page.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        webView.overScrollMode = View.OVER_SCROLL_NEVER
        // Page scripts reach this object as the global `mobile`. A new bridge instance is built
        // here rather than reusing mobileBridge.
        webView.addJavascriptInterface(MobileJsBridge(this, this, false), "mobile")
        webView.webViewClient = DetailWebViewClient()
        webView.webChromeClient = DetailChromeClient()
        // loadUrl is known to be non-empty at this point because of the check at the top.
        webView.loadUrl(loadUrl + "")

    }

    /**
     * Runs on every resume, including the first, so the bar's count and collect icon refresh after
     * returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        loadCommentCount()
        //新手红包   查看文章详情:: 新人奖励弹框
        if (awaitingShare && shareTarget != "") {
            shareTarget = ""
            awaitingShare = false
            ActivityRouter.getInstance().getRouter().openPage(this, "fxwz_suc")
        }
    }

    /**
     * One request returns three things: the comment count, the collect flag and the share title.
     * The body is a BaseRequest wrapping ArticleCommentNumRequest, serialised by Gson into
     * "jdata", with the operation chosen by the opt-type parameter.
     */
    private fun loadCommentCount() {
        val requestBody = ArticleCommentNumRequest(articleId.toString(), openId)
        val baseRequest = BaseRequest(requestBody)
        val baseRequestJson = Gson().toJson(baseRequest)

        val commentNumParams = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        commentNumParams.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue())
        commentNumParams.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getInfArtComments())
        commentNumParams.addBodyParameter("jdata", baseRequestJson)

        org.xutils.x.http().post(commentNumParams, object : org.xutils.common.Callback.CommonCallback<String> {
            override fun onSuccess(result: String) {
                LogUtil2.info(TAG, "获取文章评论 result = " + result)
                val articalCommentResponse = Gson().fromJson(result, ArticalDetailCommentNumResponse::class.java)
                // Changes are applied only when ret is "ok" and datas is present. Otherwise the
                // bar keeps its current state.
                if (null != articalCommentResponse && "ok" == articalCommentResponse.getRet() && null != articalCommentResponse.getDatas()) {
                    shareText = articalCommentResponse.getDatas().getSharetitle() ?: ""
                    // The string "0" hides the badge. Any other string, such as "12", is shown
                    // verbatim.
                    if ("0" != articalCommentResponse.getDatas().getComents()) {
                        if (findViewById<TextView>(R.id.web_art_detail_comment_num).visibility == View.GONE)
                            findViewById<TextView>(R.id.web_art_detail_comment_num).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.web_art_detail_comment_num).text = articalCommentResponse.getDatas().getComents()
                    } else
                        findViewById<TextView>(R.id.web_art_detail_comment_num).visibility = View.GONE

                    // Only the string "1" counts as collected. Any other value, including null,
                    // resets the icon to not collected.
                    if ("1" == articalCommentResponse.getDatas().getCollection()) {
                        //收藏
                        collectState = 1
                        (findViewById<ImageView>(R.id.web_art_detail_img)).setImageResource(R.drawable.ico_shoucang_o)
                    } else {
                        collectState = 0
                        findViewById<ImageView>(R.id.web_art_detail_img).setImageResource(R.drawable.ico_shoucang)
                    }
                }
            }

            // A failure is only logged, and the bar keeps whatever it showed before.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil2.info(TAG, "获取文章评论失败 ex = " + ex?.message)
            }

            override fun onCancelled(cex: org.xutils.common.Callback.CancelledException?) {

            }

            override fun onFinished() {

            }
        })
    }

    // 0 未收藏 1 已收藏
    private fun toggleCollect() {
        // Goes to the same endpoint as loadCommentCount, with a different opt type. The same call
        // is used both to collect and to uncollect.
        val requestBody = ArticelCollectRequest(openId, articleId.toString())
        val baseRequest = BaseRequest(requestBody)
        val baseRequestJson = Gson().toJson(baseRequest)

        val collectParams = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        collectParams.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue())
        collectParams.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getZqArticleStore())
        collectParams.addBodyParameter("jdata", baseRequestJson)
        // This URL is built only for the log. The actual request is the POST below.
        LogUtil2.info(TAG, "收藏文章 = " + AppUrl.APP_REQUEST_URL + "?opttype=zqArticleStore"
                + "&jdata=" + baseRequestJson)

        org.xutils.x.http().post(collectParams, object : org.xutils.common.Callback.CommonCallback<String> {
            override fun onSuccess(result: String) {
                LogUtil2.info(TAG, "添加收藏 result = " + result)
                val optResponse = Gson().fromJson(result, ArticelCollectResponseEntity::class.java)
                if (null != optResponse && "ok" == optResponse.ret) {
                    // The state follows the exact return_msg text. "收藏成功" marks the article
                    // collected and "取消收藏" uncollected. An "ok" reply with any other message
                    // changes nothing.
                    if ("收藏成功" == optResponse.return_msg) {
                        collectState = 1
                        (findViewById<ImageView>(R.id.web_art_detail_img)).setImageResource(R.drawable.ico_shoucang_o)
                        DeviceUtils2.showToast("收藏成功")
                    } else if ("取消收藏" == optResponse.return_msg) {
                        collectState = 0
                        (findViewById<ImageView>(R.id.web_art_detail_img)).setImageResource(R.drawable.ico_shoucang)
                        DeviceUtils2.showToast("取消收藏成功")
                    }
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil2.info(TAG, "添加收藏失败 ex = " + ex?.message)
            }

            override fun onCancelled(cex: org.xutils.common.Callback.CancelledException?) {

            }

            override fun onFinished() {

            }
        })
    }

    /**
     * Set to true only in onPageFinished for an eligible newcomer. Cleared on the next onResume
     * that finds a chosen target, or by a later page load that is not eligible.
     */
    private var awaitingShare: Boolean = false
    // 分享
    private fun showShareDialog() {
        val shareFragment = ShareBottomDialog()
        val bundle = Bundle()
        // share_qq_flag defaults to "0" and is overridden by a non-empty sqq query parameter in
        // loadUrl. For example, "…?id=3&sqq=1" gives "1".
        bundle.putString("shareText", shareText + "")
        if ("" != loadUrl) {
            var share_qq_flag: String = "0"
            val uri = Uri.parse(loadUrl)
            val sqq = uri.getQueryParameter("sqq")
            if (null != sqq && "" != sqq)
                share_qq_flag = sqq
            bundle.putString("share_qq_flag", share_qq_flag)
        }
        shareFragment.setArguments(bundle)

        shareFragment.setOnShareBoardClickListener(this)

        // The dialog is not added to a finishing activity. commitAllowingStateLoss avoids an
        // exception when the commit happens after state has been saved.
        if (!isFinishing) {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.add(shareFragment, "shareBottomDialog")
            transaction.commitAllowingStateLoss()
        }
    }

    private var shareTarget: String? = ""

    /**
     * A null target is ignored. The target is remembered only during the newcomer flow. The page
     * script is always called so the page can start the share.
     */
    override fun onShareTargetClick(view: View?, shareTarget: String?) {
        shareTarget?.let {
            if (awaitingShare)
                this.shareTarget = it
            invokeShareJs(it)
        }
    }

    //调用javascript
    private fun invokeShareJs(shareTarget: String?) {
        // Values are inserted as single-quoted literals. For example, target "wx" and loadType 1
        // give javascript:initAndroidShareParmFunc('wx','1'), and a null loadType becomes 'null'.
        webView.loadUrl("javascript:initAndroidShareParmFunc('" + shareTarget + "','" + loadType + "')")
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.web_art_detail_share_layout//分享
            -> {
                showShareDialog()
                MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.getDetailBottomShare())
            }
            R.id.web_art_detail_collect//收藏
            -> {
                //调原生
                toggleCollect()
            }
            R.id.web_art_detail_comment//评论
            -> {
                // Calls the page function under the name it has there. No analytics event is sent
                // for the collect button, unlike the other bar actions.
                webView.loadUrl("javascript:srcollTocom()")
                MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.getDetailBottomSeeComment())
            }
            R.id.web_art_detail_write//写评论
            -> {
                // Level 1 is a top-level comment. Its topId is "0" and there is no reply name.
                showCommentDialog(1, "0", "")
                MobclickAgent.onEvent(MyApplication.appContext, AppConfig.accessors.getDetailOpenComment())
            }
            R.id.tool_bar_back_layout//关闭
            -> {
                finish()
            }
            else -> {
            }
        }
    }

    //    写评论 回复评论
    private fun showCommentDialog(commentLevel: Int, topId: String, replyName: String) {
        // The level-2 placeholder names the person being replied to, for example "回复: Tom". topId
        // is captured here and passed on to submitComment when the dialog sends.
        val placeHolder = if (commentLevel == 2) ("回复: " + replyName) else "优质的评论将会优先被展示"
        val commentDialog = CommentDialog(commentLevel, placeHolder, object : CommentDialog.SendListener {
            override fun sendComment(commentLevel: Int, content: String) {
                LogUtil2.info(TAG, "添加" + commentLevel + " 级评论，内容为: " + content)
                //调接口 添加评论
                submitComment(commentLevel, content, topId)
            }
        })

        if (!isFinishing) {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.add(commentDialog, "commentDialog")
            transaction.commitAllowingStateLoss()
        }
    }

    // 添加评论
    private fun submitComment(level: Int, content: String, topId: String) {
        val commentRequest = AddCommentRequest()
        commentRequest.articleid = articleId.toString()
        commentRequest.content = content
        commentRequest.openid = openId
        commentRequest.topid = topId

        val commentRequestBody = BaseRequest(commentRequest)
        val commentRequestJson = Gson().toJson(commentRequestBody)

        val addCommentParams = org.xutils.http.RequestParams(AppUrl.APP_REQUEST_URL)
        addCommentParams.setHeader(AppConfig.accessors.getHeaderName(), AppConfig.accessors.getHeaderValue())
        if (level == 1)
            addCommentParams.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getAddZqCommentOne())
        else if (level == 2)
            addCommentParams.addBodyParameter(AppConfig.accessors.getOptType(), AppConfig.accessors.getAddZqCommentTwo())
        addCommentParams.addBodyParameter("jdata", commentRequestJson)

        org.xutils.x.http().post(addCommentParams, object : org.xutils.common.Callback.CommonCallback<String> {

            override fun onSuccess(result: String) {
                LogUtil2.info(TAG, "添加 " + level + " 级评论 result = " + result)
                // Each level has its own response type and page function, so the result has to be
                // parsed according to the level that was sent.
                when (level) {
                    1 -> renderCommentList(result)
                    2 -> renderReply(result, topId)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil2.info(TAG, "添加 " + level + " 级评论失败 ex = " + ex?.message)
            }

            override fun onCancelled(cex: org.xutils.common.Callback.CancelledException?) {

            }

            override fun onFinished() {

            }
        })
    }

    private fun renderCommentList(result: String) {
        val oneCommentResponse = Gson().fromJson(result, CommentListOneResponse::class.java)
        // The count is bumped only after a valid reply. Each field becomes a string, and a null
        // field or a null commentOne yields "". The JSON is then handed to the page's
        // refreshCommentList.
        if (null != oneCommentResponse && "ok" == oneCommentResponse.ret && null != (oneCommentResponse).datas) {
            //评论数量 +1
            incrementCommentCount()
            //添加评论成功
            val commentJson = JsonObject()
            commentJson.addProperty("uname", "" + (oneCommentResponse.datas.commentOne?.uname ?: ""))
            commentJson.addProperty("upic", "" + (oneCommentResponse.datas.commentOne?.upic ?: ""))
            commentJson.addProperty("content", "" + (oneCommentResponse.datas.commentOne?.content ?: ""))
            commentJson.addProperty("intime", "" + (oneCommentResponse.datas.commentOne?.intime ?: ""))
            commentJson.addProperty("isCommentUp", "" + (oneCommentResponse.datas.commentOne?.isCommentUp ?: ""))
            commentJson.addProperty("allcomment", "" + (oneCommentResponse.datas.commentOne?.allcomment ?: ""))
            commentJson.addProperty("allup", "" + (oneCommentResponse.datas.commentOne?.allup ?: ""))
            commentJson.addProperty("cid", "" + (oneCommentResponse.datas.commentOne?.cid ?: ""))
            val replyCommentToH5 = commentJson.toString()
            //调用下H5方法 新增评论
            callJsWithString("refreshCommentList", replyCommentToH5)
        }
    }

    /**
     * Public entry for a level-2 reply. commentOneId becomes the topid of the new comment.
     */
    fun replyToComment(commentOneId: String, replyName: String) {
        showCommentDialog(2, commentOneId, replyName)
    }

    /**
     * Forwards to showRewardDialog with type 1.
     */
    fun showReward(rewardText: String) {
        showRewardDialog(rewardText, 1)
    }

    private fun renderReply(result: String, commentId: String?) {
        val twoCommentResponse = Gson().fromJson(result, CommentListTwoResponse::class.java)
        // The key names are sent exactly as written, including "reply_comtent". commentid falls
        // back to "0" when no id was given.
        if (null != twoCommentResponse && "ok" == twoCommentResponse.ret && null != twoCommentResponse.datas) {
            //评论数量 +1
            incrementCommentCount()
            //添加评论成功
            val itemJson = JsonObject()
            itemJson.addProperty("reply_name", "" + (twoCommentResponse.datas.commentTwo?.uname ?: ""))
            itemJson.addProperty("reply_comtent", "" + (twoCommentResponse.datas.commentTwo?.content ?: ""))
            itemJson.addProperty("reply_time", "" + (twoCommentResponse.datas.commentTwo?.intime ?: ""))
            itemJson.addProperty("commentid", if (null == commentId) "0" else commentId)
            itemJson.addProperty("reply_pic", "" + (twoCommentResponse.datas.commentTwo?.upic ?: ""))
            val item = itemJson.toString()

            callJsWithString("replyBack", item)
        }
    }

    private fun callJsWithString(function: String, arg: String) {
        // arg is already JSON text, and toJson wraps it again as a quoted, escaped JavaScript
        // string. For example, {"a":1} becomes refreshCommentList("{\"a\":1}"), so the page
        // receives a string that it parses itself.
        val script = function + "(" + Gson().toJson(arg) + ")"
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            webView.evaluateJavascript(script, null)
        else
            webView.loadUrl("javascript:" + script.replace("%", "%25"))
    }

    /**
     * Uses the badge text itself as the counter. For example, "12" becomes "13". Empty or
     * non-numeric text counts as 0, so a badge that was hidden shows "1".
     */
    private fun incrementCommentCount() {
        if (findViewById<TextView>(R.id.web_art_detail_comment_num).visibility == View.GONE)
            findViewById<TextView>(R.id.web_art_detail_comment_num).visibility = View.VISIBLE
        var comments = try {
            Integer.parseInt(findViewById<TextView>(R.id.web_art_detail_comment_num).text.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        findViewById<TextView>(R.id.web_art_detail_comment_num).text = (++comments).toString()
    }

    /**
     * Runs in EventBus's default posting mode, on the thread that posted the event. Because it
     * builds views, the event has to be posted from the main thread. Both tapping the highlighted
     * share button and removing the overlay open the share dialog.
     */
    @Subscribe
    fun showArticleShareGuide(shareInfo: ShareGuideEvent) {
        this.mPrint(TAG, "新手红包引导::文章详情::" + shareInfo.type)

        // With fillAfter, the overlay keeps its final alpha after each 600 ms fade instead of
        // snapping back.
        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 600
        fadeIn.fillAfter = true

        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.duration = 600
        fadeOut.fillAfter = true

        val guide = com.app.hubert.guide.model.HighlightOptions
                .Builder()
                .setRelativeGuide(com.app.hubert.guide.model.RelativeGuide(R.layout.layout_guide_art_info, Gravity.TOP, 0))
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //分享文章
                        showShareDialog()
                    }
                })
                .build()

        val builder = com.app.hubert.guide.model.GuidePage.newInstance()
                .addHighLightWithOptions(findViewById<View>(R.id.web_art_detail_share_layout), guide)
                .setBackgroundColor(Color.parseColor("#50000000"))
                .setEnterAnimation(fadeIn)
                .setExitAnimation(fadeOut)
                .setEverywhereCancelable(true)

        // alwaysShow(true) shows the guide every time this event arrives, instead of once for this
        // label.
        val shareGuide = com.app.hubert.guide.NewbieGuide.with(this@WebDetailActivity)
                .setLabel("art_web_read_share_guide")
                .setOnGuideChangedListener(object : com.app.hubert.guide.listener.OnGuideChangedListener {
                    override fun onShowed(controller: com.app.hubert.guide.core.Controller) {
                        Log.i(TAG, "onShowed: 显示啦 引导层")
                    }

                    override fun onRemoved(controller: com.app.hubert.guide.core.Controller) {
                        Log.i(TAG, "onRemoved: 隐藏啦 引导层")
                        showShareDialog()
                    }
                })
                .addGuidePage(builder)
                .alwaysShow(true)

        shareGuide.show()
    }

    /**
     * The WebView is detached from its parent before destroy(). removeAllViews on the parent also
     * removes any sibling views. Teardown errors are printed and not rethrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val parent = webView.parent
            (parent as? ViewGroup)?.removeAllViews()
            webView.removeAllViews()
            webView.destroy()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    inner class DetailWebViewClient : WebViewClient() {
        private val TAG: String = "WebDetail'\$'Client"

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.i(TAG, "onPageStarted url = " + url)
        }

        /**
         * Runs after every page load in this WebView, including in-place navigations. That means
         * the newcomer check and autoplay repeat each time.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.i(TAG, "onPageFinished url = " + url)
            // 分享文章 新人奖励红包
            val isGuide = MyApplication.mGuideArtInfo
            // A missing preference reads as -1. The flow runs only when the preference is exactly
            // 0 and mGuideArtInfo is not 1.
            val artInfoGuide = SpUtils.getInt(MyApplication.appContext, AppConfig.accessors.getSpGuideMoneyFxwz(), -1)
            if (isGuide != 1 && artInfoGuide == 0) {
                //新手红包 文章详情 首次分享
                awaitingShare = true
                ActivityRouter.getInstance().getRouter().openPage(this@WebDetailActivity, "fxwz")
            } else {
                awaitingShare = false
                this@WebDetailActivity.mPrint(TAG, "新人奖励红包::我不是新手")
            }


            //自动播放
            if (null != loadType && 1 == loadType) {
                webView.loadUrl("javascript:autoPlayVideo()")
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        /**
         * A URL other than loadUrl stays in this WebView only when it contains "bfzyap=1" and has
         * the same host as loadUrl. Any other http(s) link is opened through the router, and
         * non-http schemes are dropped. In both cases the WebView does not load it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                if (null != url && url != loadUrl) {
                    if (!url.contains("bfzyap=1") || Uri.parse(url).host != Uri.parse(loadUrl).host) {//不是本网站的链接
                        LogUtil2.info(TAG, "不是自己的url = " + url)
                        if (url.startsWith("http") || url.startsWith("https")) {
                            ActivityRouter.getInstance().getRouter().openUrl(this@WebDetailActivity, url)
                        }
                        return true
                    }

                    // Own-site links that carry an articleID are opened as a new screen. Links
                    // without an articleID, or without a query string, fall through and load in
                    // place.
                    if (url.indexOf("?") > 0) {
                        var articleID = ""
                        var allowcomment = "0"
                        var read_price = "0"
                        var read_unit = "分"
                        var articlevideo = "0"
                        var videoTopAd = "0"
                        // Takes everything after the first "?", so a fragment, if present, stays
                        // part of the last value.
                        val args = url.substring(url.indexOf("?") + 1, url.length)
                        val actionMap = CommonUtils.parseQueryParams(args)
                        if (actionMap != null && actionMap.size > 0) {
                            for ((key, value) in actionMap) {
                                if (key == "articleID")
                                    articleID = value
                                if (key == "allowcomment")
                                    allowcomment = value
                                if (key == "read_price")
                                    read_price = value
                                if (key == "read_unit")
                                    // Only read_unit is URL-decoded. The other values are used as
                                    // they appear in the URL.
                                    read_unit = CommonUtils.urlDecode(value)
                                if (key == "articlevideo") {
                                    articlevideo = value
                                }
                                if (key == "video_top_ad") {
                                    videoTopAd = value
                                }

                            }
                            if ("" != articleID) {
                                // "0" opens a new detail screen with the native bar and finishes
                                // this one. Any other value opens the link through openUrl
                                // instead.
                                if ("0" == allowcomment) {//允许评论
                                    LogUtil2.info(TAG, "允许评论")
                                    // A non-numeric articlevideo or video_top_ad makes parseInt
                                    // throw. The catch below then lets the WebView load the link
                                    // itself.
                                    ActivityRouter.getInstance().getRouter().openArticleDetail(this@WebDetailActivity, url,
                                            "" + articleID, Integer.parseInt(articlevideo),
                                            "每阅读", "" + read_price, "" + read_unit, Integer.parseInt(videoTopAd))
                                    this@WebDetailActivity.finish()
                                } else {//不允许评论
                                    LogUtil2.info(TAG, "不允许评论")
                                    ActivityRouter.getInstance().getRouter().openUrl(this@WebDetailActivity, url)
                                }
                                return true
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return super.shouldOverrideUrlLoading(view, url)
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * Any certificate error cancels the load, and no dialog is shown to the user.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            handler?.cancel()
        }
    }

    inner class DetailChromeClient : WebChromeClient() {
        /**
         * Shows the page's title in the toolbar each time the page reports one.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (null != findViewById<TextView>(R.id.tool_bar_title))
                findViewById<TextView>(R.id.tool_bar_title).text = title
        }

        /**
         * Returning true means the page's confirm() waits until a button below calls confirm() or
         * cancel() on result. Because the dialog cannot be dismissed by back or an outside tap,
         * one of the two buttons settles it.
         */
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            try {
                val builder = AlertDialog.Builder(this@WebDetailActivity)
                builder.setTitle("温馨提示")
                builder.setMessage(message + "")
                builder.setCancelable(false)
                builder.setNegativeButton("取消", ConfirmCancelListener(result))
                builder.setPositiveButton("确定", ConfirmOkListener(result))
                val dialog = builder.create()
                if (null != dialog && !dialog.isShowing())
                    dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }

        /**
         * The single button settles the alert through cancel(), which lets the page's alert() call
         * return.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            try {
                val b = AlertDialog.Builder(this@WebDetailActivity)
                b.setTitle("温馨提示")
                b.setMessage(message + "")
                b.setCancelable(false)
                b.setNegativeButton("确定", AlertOkListener(result))
                val dialog = b.create()
                if (null != dialog && !dialog.isShowing())
                    dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }

        /**
         * Dismisses the dialog and reports "cancel" to the page's confirm().
         */
        private inner class ConfirmCancelListener
        (private val result: JsResult?) : DialogInterface.OnClickListener {

            override fun onClick(dialog: DialogInterface?, which: Int) {
                if (null != dialog)
                    dialog.dismiss()
                if (null != result)
                    result.cancel()
            }

        }

        /**
         * Dismisses the dialog and reports "OK" to the page's confirm().
         */
        private inner class ConfirmOkListener
        (private val result: JsResult?) : DialogInterface.OnClickListener {

            override fun onClick(dialog: DialogInterface?, which: Int) {
                if (null != dialog)
                    dialog.dismiss()
                if (null != result)
                    result.confirm()
            }

        }

        private inner class AlertOkListener
        (private val result: JsResult?) : DialogInterface.OnClickListener {

            override fun onClick(dialog: DialogInterface?, which: Int) {
                if (null != dialog)
                    dialog.dismiss()
                if (null != result)
                    result.cancel()
            }

        }
    }

}
