/*
 * Shows one web page in a WebView, taken from the launching intent's "loadUrl" extra, after first
 * writing a cookie built from the user's open id and the app version code. initWebView sets up the
 * settings, the "mobile" script bridge, a download listener, PageClient and ChromeClient, then
 * calls loadUrlWithCookie, and onResume may call it again. PageClient records each page start in
 * cacheUrlList to decide whether the close button shows, and it sends non-web URL schemes out of
 * the page. ChromeClient turns script alerts and confirms into dialogs. It also opens an image
 * picker whose result comes back through onActivityResult to the waiting file callback.
 */
package com.jallalia.elephant.activity.web

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.jallalia.elephant.R
import com.jallalia.elephant.base.BaseActivity
import com.jallalia.elephant.database.entity.AdTitleKey
import com.jallalia.elephant.database.manager.DatabaseManager
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.util.ActivityRouter
import com.jallalia.elephant.util.AppConfig
import com.jallalia.elephant.util.DeviceUtils2
import com.jallalia.elephant.util.DownloadHelper
import com.jallalia.elephant.util.LogUtil2
import com.jallalia.elephant.util.MobileJsBridge
import com.jallalia.elephant.util.CommonUtils

class DoWebViewActivity : BaseActivity() {
    /**
     * Every URL passed to onPageStarted is added here, duplicates included, but only the list's
     * size is ever read.
     */
    private lateinit var cacheUrlList: MutableList<String> //用于统计跳转次数
    /**
     * Set once in initWebView. It is put into the cookie value, and back handling checks whether
     * it is empty to choose between the main page and the login page.
     */
    private lateinit var openId: String
    private val TAG = "DoWebViewActivity"
    private lateinit var webView: WebView
    /**
     * Comes from the intent extra "loadUrl". When it is null or empty, loadUrlWithCookie does
     * nothing and onResume skips its check.
     */
    private var loadUrl: String? = ""
    /**
     * Read from the intent with a default of 0. Only the value 2 changes behaviour: back then
     * routes to the main or login page instead of moving through WebView history.
     */
    private var pushFlag: Int = 0
    /**
     * Read once in initWebView and stays null if that read throws. Its comma-separated title keys
     * are matched against the toolbar title before a download starts.
     */
    private var dbRecord: AdTitleKey? = null

    /**
     * Callback for a single picked Uri. Like uploadMessageArray, it is answered once and then set
     * to null, so the same callback is never answered twice.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null
    /**
     * Holds the most recent alert or confirm dialog; each new one replaces the reference, and
     * onDestroy dismisses it if it is still showing.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_do_web)
        // This has to run after setContentView, because it looks up views from the layout.
        initWebView()
    }

    override fun onResume() {
        super.onResume()
        try {
            if (loadUrl != null && loadUrl != "") {
                // This runs on every resume, including the first one right after onCreate. A URL
                // whose parameter equals "1" is therefore loaded again with the cookie each time
                // the activity comes back to the front.
                val reload = Uri.parse(loadUrl).getQueryParameter("bfzyaphdhb")
                this.mPrint(TAG, "mReload = $reload")
                if (reload != null && reload == "1") {
                    this.mPrint(TAG, "需要重新加载")
                    loadUrlWithCookie()
                } else {
                    this.mPrint(TAG, "不需要重新加载")
                }
            }
        } catch (e: Exception) {
            // A URL that cannot be parsed is only logged, and the current page stays as it is.
            e.printStackTrace()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initWebView() {
        // All fields are set here before the clients are attached. cacheUrlList in particular must
        // exist before the first onPageStarted fires.
        cacheUrlList = mutableListOf()
        openId = CommonUtils.getOpenId()
        loadUrl = intent.getStringExtra("loadUrl")
        pushFlag = intent.getIntExtra("pushFlag", 0)
        webView = findViewById(R.id.do_web_view)

        try {
            //过滤红包记忆敏感词
            dbRecord = DatabaseManager.getInstance().getTitleKey()
        } catch (e: Exception) {
            // If this fails, dbRecord stays null, and the download listener then skips the keyword
            // check.
            e.printStackTrace()
        }
        val toolBarBackLayout: LinearLayout = findViewById(R.id.tool_bar_back_layout)
        toolBarBackLayout.visibility = View.VISIBLE
        // The activity itself listens for clicks on both toolbar views, and onClickView tells them
        // apart by id.
        toolBarBackLayout.setOnClickListener(this)
        val toolBarClose: TextView = findViewById(R.id.tool_bar_close)
        toolBarClose.setOnClickListener(this)

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"// 字体编码
        webSettings.useWideViewPort = true //自适应屏幕
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true) //允许开启js多窗口
        webSettings.setAppCacheEnabled(true)// 设置缓存
        webSettings.allowFileAccessFromFileURLs = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webView.overScrollMode = View.OVER_SCROLL_NEVER //去掉上下阴影
        // Page scripts can reach MobileJsBridge as the global object "mobile".
        webView.addJavascriptInterface(MobileJsBridge(this, this, false), "mobile")

        webView.setDownloadListener(object : DownloadListener {
            // With title keys present, every key found in the toolbar title is collected, and
            // after 3000 ms one match is enough to cancel the download and go back. Example: keys
            // "A,B" and title "xBx" give ["B"], so the download is cancelled. Without keys the
            // download starts at once.
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String, contentLength: Long) {
                Log.i(TAG, "下载监听mimetype = $mimeType , url = $url")
                if (dbRecord?.getTitleKey() != null) {
                    val mSensitiveList = mutableListOf<String>() // 敏感词
                    val mTextTitle = findViewById<TextView>(R.id.tool_bar_title)
                    // If the view or its text is null, the safe call plus toString gives the
                    // string "null", which the next check rejects.
                    val mTextStr: String = mTextTitle?.text.toString()
                    val mDbRecord: String = dbRecord?.getTitleKey().toString()
                    if (mTextStr != "null" && mDbRecord != "null") {
                        if (mDbRecord.isNotEmpty()) {
                            // A doubled or trailing comma produces an empty key, and every title
                            // contains an empty string.
                            val temp = mDbRecord.split(",")
                            for (mStr in temp) {
                                if (mTextStr.contains(mStr)) {
                                    mSensitiveList.add(mStr)
                                }
                            }
                        }
                    }

                    val mHandler = Handler()
                    mHandler.postDelayed({
                        if (mSensitiveList.size > 0) {
                            DeviceUtils2.showToast("红包已被抢光！")
                            if (webView.canGoBack()) webView.goBack()
                        } else {
                            DeviceUtils2.showToast("开始后台下载")
                            var downloadName = "tg_download"
                            val lastIndex = url?.lastIndexOf("/")
                            if (mimeType.contains("application")) {
                                if (url != null && lastIndex != null) {
                                    downloadName = url.substring(lastIndex + 1, url.length)
                                }
                            }
                            DownloadHelper(this@DoWebViewActivity).download(url, downloadName)
                        }
                    }, 3000)
                } else {
                    DeviceUtils2.showToast("开始后台下载")
                    var downloadName = "tg_download"
                    val lastIndex = url?.lastIndexOf("/")
                    if (mimeType.contains("application")) {
                        if (url != null && lastIndex != null) {
                            downloadName = url.substring(lastIndex + 1, url.length)
                        }
                    }
                    DownloadHelper(this@DoWebViewActivity).download(url, downloadName)
                }

            }
        })
        webView.webViewClient = PageClient()
        webView.webChromeClient = ChromeClient()
        // The clients are attached before the first load, so the first page start is recorded and
        // can be checked.
        loadUrlWithCookie()
    }

    /** 加载带有Cookie的Url */
    private fun loadUrlWithCookie() {
        // The cookie value is "<name>=<openId>!android!<versionCode>". For example, open id "u1"
        // with version code 12 gives "<name>=u1!android!12". The domain part goes in a separate
        // setCookie call, and cookieString is only logged.
        if (!loadUrl.isNullOrEmpty()) {
            val url = loadUrl ?: ""
            val cookieManager = CookieManager.getInstance()
            val cookieString = "${AppConfig.accessors.getCookieName()}=$openId!android!${DeviceUtils2.getVersionCode()}; domain=${AppUrl.COMDOMAIN}"
            LogUtil2.debug(TAG, "cookieString = $cookieString")
            cookieManager.setCookie(url, "${AppConfig.accessors.getCookieName()}=$openId!android!${DeviceUtils2.getVersionCode()}")
            cookieManager.setCookie(url, "domain=${AppUrl.COMDOMAIN}")
            // The cookie store is flushed before loadUrl so the request can carry the cookie.
            // CookieSyncManager handles this below API 21, and flush does it from API 21 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(this)
                CookieSyncManager.getInstance().sync()
            } else {
                CookieManager.getInstance().flush()
            }
            // The cookie is read back only so it can be logged.
            val cc = CookieManager.getInstance().getCookie(url)
            LogUtil2.debug(TAG, "加载url 测试cookie = $cc")

            webView.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        // This only walks the history. Unlike onKeyDown and the toolbar back button, it does not
        // look at pushFlag.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.tool_bar_back_layout -> {
                // With pushFlag 2, the route is picked by whether openId is empty, and this
                // activity is not finished here.
                if (pushFlag == 2) {
                    if (openId != "") {
                        ActivityRouter.getInstance().openMainPage(this)
                    } else {
                        ActivityRouter.getInstance().openLoginPage(this)
                    }
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        // This matches onKeyDown, except that the keyboard is hidden before
                        // finishing.
                        DeviceUtils2.hideKeyboard(this)
                        finish()
                    }
                }
            }
            R.id.tool_bar_close -> {
                // Close finishes the activity whatever history the WebView holds.
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every back key press is consumed by returning true, so super never receives it. All
        // other keys are passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pushFlag == 2) {
                if (openId != "") {
                    ActivityRouter.getInstance().openMainPage(this)
                } else {
                    ActivityRouter.getInstance().openLoginPage(this)
                }
            } else {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** 显示红包领取提示 */
    fun showReward(rewardText: String) {
        // Passes the text on to showRewardDialog with a second argument of 0.
        showRewardDialog(rewardText, 0)
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, s: String?) {
            super.onReceivedTitle(view, s)
            val mTextTitle = findViewById<TextView>(R.id.tool_bar_title)
            // The toolbar title set here is the text the download listener later checks against
            // the title keys.
            mTextTitle?.text = s
        }

        /** 显示alert弹窗 */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Returning true stops WebView from showing its own dialog. The script then waits
            // until the button completes the JsResult, and setCancelable(false) makes sure a
            // button has to be pressed.
            try {
                val builder = AlertDialog.Builder(this@DoWebViewActivity)
                builder.setTitle("温馨提示")
                // Appending "" turns a null message into the text "null".
                builder.setMessage(message + "")
                builder.setCancelable(false)

                builder.setNegativeButton("确定", NegativeClickListener(result))

                dialog = builder.create()
                if (!dialog!!.isShowing) {
                    dialog!!.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        /** 显示confirm弹窗 */
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // The cancel button makes the script's confirm() return false, and the confirm button
            // makes it return true.
            try {
                val builder = AlertDialog.Builder(this@DoWebViewActivity)
                builder.setTitle("温馨提示")
                builder.setMessage(message + "")
                builder.setCancelable(false)

                builder.setNegativeButton("取消", CancelClickListener(result))
                builder.setPositiveButton("确定", PositiveClickListener(result))

                dialog = builder.create()
                if (!dialog!!.isShowing) {
                    dialog!!.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        /**
         * Used by the single button of the alert; for an alert, cancel simply lets the script go
         * on.
         */
        private inner class NegativeClickListener(private val result: JsResult?) : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, which: Int) {
                di?.dismiss()
                result?.cancel()
            }
        }

        private inner class CancelClickListener(private val result: JsResult?) : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, which: Int) {
                di?.dismiss()
                result?.cancel()
            }
        }

        /**
         * Calls confirm so the script's confirm() returns true.
         */
        private inner class PositiveClickListener(private val result: JsResult?) : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, which: Int) {
                di?.dismiss()
                result?.confirm()
            }
        }


        /** 选择文件-- 5.0*/
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            // Returning true means this code now owns filePathCallback and has to answer it. An
            // older pending callback in uploadMessageArray is overwritten.
            Log.i(TAG, "选择文件-- 5.0")
            uploadMessageArray = filePathCallback
            openImagePicker()
            return true
        }
    }

    /** 打开图片选择器 */
    private fun openImagePicker() {
        try {
            // Request code 1024 is the value onActivityResult checks for. If no app can handle the
            // pick intent, the catch block answers both callbacks with null.
            val mIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            mIntent.type = "image/*"
            startActivityForResult(mIntent, 1024)
        } catch (e: Exception) {
            e.printStackTrace()
            uploadMessageArray?.onReceiveValue(null)
            uploadMessageArray = null
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
        }
    }

    /** 选择图片后回调处理 */
    private fun handleChooserResult(intent: Intent?) {
        // The picked Uri is wrapped in a one-element array for the multi-file callback. If the
        // intent or its data is null, neither callback is touched.
        if (uploadMessageArray != null && intent != null && intent.data != null) {
            val result = arrayOf(intent.data)
            uploadMessageArray?.onReceiveValue(result)
            uploadMessageArray = null
        }
        if (uploadMessage != null && intent != null && intent.data != null) {
            val result = intent.data
            uploadMessage?.onReceiveValue(result)
            uploadMessage = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes other than OK and CANCELED leave both callbacks untouched.
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            handleChooserResult(data)
        } else if (requestCode == 1024 && resultCode == Activity.RESULT_CANCELED) {
            // Answering null tells WebView that no file was chosen.
            uploadMessageArray?.onReceiveValue(null)
            uploadMessageArray = null
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
        }
    }

    /** 自定义WebViewClient客户端，监听url跳转 */
    inner class PageClient : WebViewClient() {
        /**
         * This TAG hides the outer class's TAG inside PageClient.
         */
        private val TAG = "DoWebView'\$'Client"

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            //开始加载页面
            Log.i(TAG, "onPageStarted url = $url")
            // A null URL is stored as "null". Redirects count too: loading A that redirects to B
            // makes the size 2, so the close button shows.
            cacheUrlList.add(url + "")
            if (cacheUrlList.size >= 2) {
                val toolBarClose: TextView = findViewById(R.id.tool_bar_close)
                toolBarClose.visibility = View.VISIBLE
            } else {
                // 只加载过一个页面时隐藏关闭按钮
                val toolBarClose: TextView = findViewById(R.id.tool_bar_close)
                toolBarClose.visibility = View.GONE
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            //页面加载完毕
            Log.i(TAG, "onPageFinished url = $url")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogUtil2.info(TAG, "url = $url")
            try {
                if (url != null) {
                    val uri = Uri.parse(url)
                    // weixin and alipays links are handed to openAppScheme, and http or https load
                    // in the WebView. Any other scheme, or a URL with no scheme, is blocked by the
                    // return true below. A null URL or an exception falls through to super.
                    when (uri.scheme) {
                        "weixin", "alipays" -> {
                            //应用跳转
                            ActivityRouter.getInstance().openAppScheme(this@DoWebViewActivity, url)
                            return true
                        }
                        "http", "https" -> return false // 网页在本页打开，历史由 WebView 记录
                    }
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling stops the page load instead of continuing past the certificate error.
            super.onReceivedSslError(view, handler, error)
            // 证书错误时停止加载页面
            handler?.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Dismissing the dialog first means no dialog window is left attached to a destroyed
            // activity.
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            // 移除Cookie
            CookieManager.getInstance().removeSessionCookie()
            //清空WebView父容器中的子View
            val parent = webView.parent as? ViewGroup
            // This removes every child of the parent, not only the WebView, before the WebView is
            // destroyed. Any failure during teardown is logged and ignored.
            parent?.removeAllViews()
            //销毁该容器的Webview
            webView.removeAllViews()
            webView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
