// Stand-in for Tencent X5's com.tencent.smtt.sdk.DownloadListener (browser engine, not rebuilt here):
// the same listener as android.webkit.DownloadListener.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
    @Override
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
