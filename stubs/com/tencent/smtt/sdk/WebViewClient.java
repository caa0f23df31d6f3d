// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewClient (browser engine, not rebuilt here):
// the X5 WebView stand-in calls it from the android.webkit.WebViewClient it sets on its system WebView.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
