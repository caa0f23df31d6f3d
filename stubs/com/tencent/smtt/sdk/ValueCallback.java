// Stand-in for Tencent X5's com.tencent.smtt.sdk.ValueCallback (browser engine, not rebuilt here):
// the same callback as android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
