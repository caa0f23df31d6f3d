package com.jallalia.elephant.base

import android.app.Application
import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.xutils.x

/**
 * The application: keeps the app context, starts xUtils and registers the WeChat API.
 */
class MyApplication : Application() {

    companion object {
        // Plain vars, so Java reads them as Companion.getAppContext() / getMWXApi().
        lateinit var appContext: Context
        /**
         * Null until onCreate registers the app, so read it only after that.
         */
        var mWXApi: IWXAPI? = null
        var mGuideArtInfo: Int = 0

        // The same app id LoginActivity hands to WechatSp.
        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    }

    override fun onCreate() {
        super.onCreate()
        // AppUrl reads appContext when it is first loaded, so it must not be touched before this
        // line.
        appContext = applicationContext
        x.Ext.init(this)
        mWXApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        mWXApi?.registerApp(WX_APP_ID)
    }
}
