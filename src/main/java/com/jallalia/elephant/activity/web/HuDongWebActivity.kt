/*
 * Hosts an activity page in a WebView and reports each navigation the page makes to a billing
 * endpoint. onCreate reads the starting URL, activity id and serial number from the launching
 * Intent, binds the views and calls setupWebView, which configures the WebView and loads the page.
 * shouldOverrideUrlLoading passes each new URL to sendRewardRequest. That method adds the URL to
 * urlList, posts the whole list, and on success shows the server's message in a banner the user
 * can dismiss. When the page asks for a file, the request is held in filePathCallback and answered
 * in onActivityResult under request code 1024, or with null if the gallery cannot be opened.
 */
package com.jallalia.elephant.activity.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.jallalia.elephant.R
import com.jallalia.elephant.base.BaseActivity
import com.jallalia.elephant.base.BaseRequest
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.net.request.HuDongAdRewardRequest
import com.jallalia.elephant.net.response.HuDongAdResponse
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.CommonUtils
import org.xutils.x
import org.xutils.common.Callback.CancelledException
import org.xutils.common.Callback.CommonCallback
import org.xutils.http.RequestParams
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * 活动web界面
 * **/
class HuDongWebActivity : BaseActivity(), View.OnClickListener {

    /**
     * 数据
     * **/
    private val TAG = "HuDongWebActivity"
    /**
     * An empty value means there is no page to show, and setupWebView then skips loading.
     */
    private var loadUrl = ""  //链接
    private var hdId = ""  //活动id
    private var seqno = ""  //流水号
    /**
     * Read once, on the first sendRewardRequest, and reused for every later request.
     */
    private val mOpenId by lazy { CommonUtils.getOpenId() }
    /**
     * Grows by one entry for each addUrlToList call and is never cleared, so each billing request
     * resends every URL seen so far. For example, after two intercepted links it holds three
     * entries: the starting URL plus both links.
     */
    private val urlList: MutableList<String> = ArrayList()

    /**
     * 视图
     * **/
    private lateinit var mWebView: WebView //web视图
    /**
     * Held from onShowFileChooser until the picker finishes. It is answered once and then set to
     * null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Answered with a single Uri rather than an array, in the same places as filePathCallback.
     */
    private var fileCallback: ValueCallback<Uri>? = null
    /**
     * Banner filled by showJifeiBanner and hidden by tapping either the banner itself or its close
     * icon.
     */
    private lateinit var mToastLayout: LinearLayout
    private lateinit var toastText: TextView
    private lateinit var mToastLayoutClose: ImageView

    /**
     * 生命周期管理
     * **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hd_ad_web)
        // A failure while registering with EventBus is swallowed, so the page still opens.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
        }
        // The extras are read before addUrlToList, so the starting URL becomes the first entry in
        // urlList.
        loadUrl = intent.getStringExtra("loadUrl")
        hdId = intent.getStringExtra("hdId")
        seqno = intent.getStringExtra("seqno")
        addUrlToList(loadUrl)
        // The lateinit views must be bound before setupWebView runs, because it uses mWebView.
        mWebView = findViewById(R.id.hd_ad_web)
        mToastLayout = findViewById(R.id.hd_ad_toast_layout)
        toastText = findViewById(R.id.hd_ad_toast_text)
        mToastLayoutClose = findViewById(R.id.hd_ad_toast_close)
        mToastLayout.setOnClickListener(this)
        mToastLayoutClose.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tool_bar_back_layout)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tool_bar_back_layout)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tool_bar_title)?.text = "领红包"
        setupWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            val parent = mWebView.parent as? ViewGroup
            parent?.removeAllViews()
            mWebView.removeAllViews()
            mWebView.destroy()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 事件监听
     * **/
    override fun onClickView(view: View?) {
        // The banner and its close icon have the same effect, which is to hide the banner. The
        // back layout closes the activity.
        when (view?.id) {
            R.id.tool_bar_back_layout -> {
                finish()
            }
            R.id.hd_ad_toast_layout -> {
                if (mToastLayout.visibility != View.GONE) {
                    mToastLayout.visibility = View.GONE
                }
            }
            R.id.hd_ad_toast_close -> {
                if (mToastLayout.visibility != View.GONE) {
                    mToastLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 添加url到集合中
     * **/
    private fun addUrlToList(url: String) {
        // The URL is passed through CommonUtils.urlEncode twice before it is stored. Entries in urlList
        // are therefore double-encoded, not raw URLs.
        urlList.add(CommonUtils.urlEncode(CommonUtils.urlEncode("" + url)))
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun setupWebView() {
        val set = mWebView.settings
        // Scripts and DOM storage are on for the page, while file URLs may not reach other
        // origins.
        set.javaScriptEnabled = true
        set.defaultTextEncodingName = "utf-8"
        set.useWideViewPort = true
        set.loadWithOverviewMode = true
        set.cacheMode = WebSettings.LOAD_DEFAULT
        set.domStorageEnabled = true
        set.javaScriptCanOpenWindowsAutomatically = true
        set.setAppCacheEnabled(true)
        set.allowFileAccessFromFileURLs = false
        set.allowUniversalAccessFromFileURLs = false
        // mixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            set.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        mWebView.overScrollMode = View.OVER_SCROLL_NEVER
        // Downloads are not handled by the WebView. Each URL is passed to ActivityRouter one
        // second later through a Handler on the current thread's looper.
        mWebView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            try {
                Handler().postDelayed({
                    ActivityRouter.getInstance().startDownload(this@HuDongWebActivity, url)
                }, 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Apart from onShowFileChooser, every override here just calls super.
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return super.onJsConfirm(view, url, message, result)
            }

            // Returning true tells the WebView the app will answer the callback. The answer
            // arrives later, from onActivityResult or from the catch block in openImagePicker.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                Log.i(TAG, "选择文件-- 5.0")
                this@HuDongWebActivity.filePathCallback = filePathCallback
                openImagePicker()
                return true
            }
        }
        // Page start and finish are only logged; the real work is in shouldOverrideUrlLoading.
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@HuDongWebActivity.mPrint(TAG, "onPageStarted::[url = ${url}]")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@HuDongWebActivity.mPrint(TAG, "onPageFinished::[url = ${url}]")
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            // Every URL the page navigates to triggers a billing request. The return value comes
            // from super, so the WebView still decides whether to load the URL; the request is
            // sent alongside the navigation, not in place of it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    sendRewardRequest(url)
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        // All cookies are cleared before the first load, so the page starts without stored
        // cookies. The getCookie result is only logged.
        if (loadUrl != "") {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            val cookies = cookieManager.getCookie(loadUrl)
            this.mPrint(TAG, "加载url 测试cookie = $cookies")
            mWebView.loadUrl(loadUrl)
        }
    }

    /**
     * Opens the system gallery with request code 1024, which onActivityResult checks for. If the
     * launch throws, both callbacks are answered with null so the page's file input is not left
     * waiting.
     */
    private fun openImagePicker() {
        try {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            startActivityForResult(intent, 1024) //打开系统相册
        } catch (e: Exception) {
            e.printStackTrace()
            if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
            if (fileCallback != null) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
        }
    }

    private fun deliverFileResult(data: Intent?) {
        // If the picker returns no data URI, each callback is answered with null. Clearing a
        // callback right after answering it keeps it from being called twice.
        if (filePathCallback != null) {
            // A returned Uri is wrapped in a one-element array, and missing data becomes null.
            filePathCallback?.onReceiveValue(data?.data?.let { arrayOf(it) })
            filePathCallback = null
        }
        if (fileCallback != null) {
            fileCallback?.onReceiveValue(data?.data)
            fileCallback = null
        }
    }

    /**
     * Only request code 1024 is handled. RESULT_OK delivers the picked image, and any other
     * result, such as a cancel, answers both callbacks with null.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            deliverFileResult(data)
        } else if (requestCode == 1024) {
            if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
            if (fileCallback != null) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
        }
    }

    /**
     * One banner is reused, so each successful response overwrites the previous text.
     */
    private fun showJifeiBanner(msg: String) {
        if (mToastLayout.visibility != View.VISIBLE) {
            mToastLayout.visibility = View.VISIBLE
        }
        toastText.text = msg
    }

    /**
     * 发送收费
     * **/
    private fun sendRewardRequest(url: String) {
        // The URL is added before the request is built, so the list sent includes it.
        addUrlToList(url)
        this.mPrint(TAG, "发送计费请求::url = $url")
        // The request carries the openId, activity id, full URL list and seqno. It is wrapped in
        // BaseRequest and serialized to JSON, then sent as the form field "jdata".
        val req = HuDongAdRewardRequest(mOpenId, hdId, urlList, seqno)
        val baseRequest = BaseRequest(req)
        val jdata = Gson().toJson(baseRequest)
        // The header and the operation-type body field are both taken from AppConfig.accessors.
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(
            AppConfig.accessors.headerName,
            AppConfig.accessors.headerValue
        )
        params.addBodyParameter(
            AppConfig.accessors.optType,
            AppConfig.accessors.hdhbBill
        )
        params.addBodyParameter("jdata", jdata)
        // The post is made through xUtils, so sendRewardRequest returns before the server answers.
        x.http().post(params, object :
            CommonCallback<String> {
            override fun onSuccess(result: String) {

                // The banner appears only when ret is "ok" and datas is present. Because of the ""
                // + prefix, a null msg is shown as the text "null" rather than causing a crash.
                val mJson = Gson().fromJson(result, HuDongAdResponse::class.java)
                if (mJson != null && mJson.getRet() == "ok" && mJson.getDatas() != null) {
                    val content = "" + mJson.getDatas().getMsg()
                    showJifeiBanner(content)
                }
            }

            // Errors and cancellations are ignored: no banner is shown and nothing is retried.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
            }

            override fun onCancelled(cex: CancelledException?) {
            }

            override fun onFinished() {
            }

        })
    }
}
