// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient (browser engine, not rebuilt here):
// the X5 WebView stand-in calls it from the android.webkit.WebChromeClient it sets on its system WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }
}
