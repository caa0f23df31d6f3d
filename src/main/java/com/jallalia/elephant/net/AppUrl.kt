package com.jallalia.elephant.net

import com.jallalia.elephant.R
import com.jallalia.elephant.base.MyApplication
import java.net.URI

/**
 * 服务器地址，基础地址取自字符串资源 app_base_url
 */
class AppUrl {
    companion object {
        /**
         * Read when AppUrl is first used, so MyApplication.onCreate must already have set
         * appContext.
         */
        val APP_BASE_URL: String = MyApplication.appContext.getString(R.string.app_base_url)
        /**
         * "api" is joined directly, so app_base_url must end with "/".
         */
        val APP_REQUEST_URL: String = APP_BASE_URL + "api"
        val COMDOMAIN: String = URI(APP_BASE_URL).host
    }
}
