package com.jallalia.elephant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 文章详情页的WebView (平台WebView，没有自己的成员)
 */
public class AppWebView extends WebView {

    /**
     * All three constructors pass straight to WebView, so the view can be created in code or
     * inflated from XML.
     */
    public AppWebView(Context context) {
        super(context);
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
