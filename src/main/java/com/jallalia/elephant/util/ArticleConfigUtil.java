package com.jallalia.elephant.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jallalia.elephant.base.MyApplication;

/**
 * 网络是否可用
 */

public class ArticleConfigUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.Companion.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network. isConnected is false while the network is
        // still connecting, so both cases count as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
