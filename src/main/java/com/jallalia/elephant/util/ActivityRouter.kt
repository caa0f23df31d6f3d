package com.jallalia.elephant.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.jallalia.elephant.activity.collect.CollectActivity
import com.jallalia.elephant.activity.comment.CommentActivity
import com.jallalia.elephant.activity.comment.CommentDetailActivity
import com.jallalia.elephant.activity.login.LoginActivity
import com.jallalia.elephant.activity.login.PhoneLoginActivity
import com.jallalia.elephant.activity.main.MainActivity
import com.jallalia.elephant.activity.search.SearchActivity
import com.jallalia.elephant.activity.task.UserDoTaskActivity
import com.jallalia.elephant.activity.task.remote.UnionWebListActivity
import com.jallalia.elephant.activity.web.DoWebViewActivity
import com.jallalia.elephant.activity.web.HuDongWebActivity
import com.jallalia.elephant.activity.web.WebDetailActivity
import com.jallalia.elephant.net.AppUrl
import com.jallalia.elephant.net.response.ArticalCommentOneResponse
import com.jallalia.elephant.net.response.UserFuliTaskClickUpResponse

/**
 * Opens the app's screens, each with the extras it reads.
 */
class ActivityRouter {

    companion object {
        /**
         * One instance is created eagerly with the companion, and every caller shares it.
         */
        private val router = ActivityRouter()

        /**
         * JvmStatic lets Java call ActivityRouter.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance(): ActivityRouter = router

        /** Scheme of the app's own links, elephant://<screen>?<extras>. */
        private const val APP_SCHEME = "elephant"
    }

    fun getRouter(): ActivityRouter = this

    /** 文章详情 */
    fun openArticleDetail(activity: Activity, url: String, articleId: String, loadType: Int, desc: String, price: String, unit: String, videoTopAd: Int) {
        val intent = Intent(activity, WebDetailActivity::class.java)
        intent.putExtra("loadUrl", url)
        intent.putExtra("loadArticleId", articleId)
        intent.putExtra("loadType", loadType)
        intent.putExtra("loadDesc", desc)
        intent.putExtra("loadPrice", price)
        intent.putExtra("loadUnit", unit)
        intent.putExtra("loadVideoTopAd", videoTopAd)
        activity.startActivity(intent)
    }

    /** 网页 */
    fun openWebPage(activity: Activity, url: String?) {
        val intent = Intent(activity, DoWebViewActivity::class.java)
        intent.putExtra("loadUrl", url)
        activity.startActivity(intent)
    }

    /**
     * A link from the server: an app link elephant://<screen>?<extras> opens that screen with the
     * query parameters as string extras; any other link opens as a web page.
     */
    fun openUrl(activity: Activity, url: String?) {
        // Uri.parse throws on null, so null becomes "". That has no scheme, so it falls through to
        // openWebPage, which receives the original null.
        val uri = Uri.parse(url ?: "")
        if (uri.scheme != APP_SCHEME) {
            openWebPage(activity, url)
            return
        }
        val target = when (uri.host) {
            "collect" -> CollectActivity::class.java
            "task" -> UserDoTaskActivity::class.java
            "hudong" -> HuDongWebActivity::class.java
            "comment" -> CommentActivity::class.java
            else -> {
                // An app link with an unknown host only logs and opens nothing.
                LogUtil2.debug("ActivityRouter", "unknown app link $url")
                return
            }
        }
        val intent = Intent(activity, target)
        for (name in uri.queryParameterNames) {
            intent.putExtra(name, uri.getQueryParameter(name))
        }
        activity.startActivity(intent)
    }

    /** The server's page for a key: fxst, fxwz, fxwz_suc. */
    fun openPage(activity: Activity, key: String) {
        // The key is appended without encoding, so "fxst" opens APP_BASE_URL + "page/fxst".
        openWebPage(activity, AppUrl.APP_BASE_URL + "page/" + key)
    }

    fun openMainPage(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        // Clearing the task means Back from the main screen leaves the app instead of returning to
        // the screen that opened it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    /** Switches the running main screen to a tab ("0" home, "1" video, "3" 收徒, "4" me). */
    fun openMainTab(activity: Activity, tabIndex: String, switchTab: Boolean) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra(MainActivity.EXTRA_TAB_INDEX, tabIndex)
        intent.putExtra(MainActivity.EXTRA_SWITCH_TAB, switchTab)
        activity.startActivity(intent)
    }

    fun openLoginPage(activity: Activity) {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    fun openPhoneLogin(activity: Activity) {
        activity.startActivity(Intent(activity, PhoneLoginActivity::class.java))
    }

    /** Back from the phone login: LoginActivity is below it. */
    fun onPhoneLoginBack(activity: Activity) {
        // openPhoneLogin starts its screen without flags, so finishing returns to the
        // LoginActivity still below it.
        activity.finish()
    }

    fun onLoginSuccess(activity: Activity) {
        openMainPage(activity)
    }

    fun openSearch(activity: Activity) {
        activity.startActivity(Intent(activity, SearchActivity::class.java))
    }

    fun openCommentDetail(activity: Activity, articleId: String, comment: ArticalCommentOneResponse.DatasBean.CommentOnesArrBean?) {
        val intent = Intent(activity, CommentDetailActivity::class.java)
        intent.putExtra(CommentDetailActivity.EXTRA_ARTICLE_ID, articleId)
        intent.putExtra(CommentDetailActivity.EXTRA_COMMENT, comment)
        activity.startActivity(intent)
    }

    fun startTask(activity: Activity, taskBean: UserFuliTaskClickUpResponse) {
        val intent = Intent(activity, UnionWebListActivity::class.java)
        intent.putExtra("taskBean", taskBean)
        activity.startActivity(intent)
    }

    fun startDownload(activity: Activity, url: String?) {
        // The name is everything after the last "/", so ".../files/app.apk" gives "app.apk". A url
        // ending in "/" gives "", a url with no "/" is used whole, and null gives "".
        val name = url?.substring(url.lastIndexOf("/") + 1) ?: ""
        DownloadHelper(activity).download(url, name)
    }

    fun openAppStore(activity: Activity) {
        // startActivity throws ActivityNotFoundException when no app handles market: links, and
        // nothing here catches it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        activity.startActivity(intent)
    }

    fun openAppScheme(activity: Activity, url: String?) {
        // The link goes to whatever app claims its scheme. When none does, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
