/*
 * Stand-in for ImmersionBar (com.gyf.barlibrary.ImmersionBar), written from the callers (BaseActivity):
 * colours an activity's status bar. statusBarColor(colorRes, alpha) sets the colour from a colour
 * resource, darkened by alpha; statusBarDarkFont(flag) asks for dark status-bar icons; init() applies
 * both; destroy() lets the activity go.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Status bar colour: the colour resource colorRes, blended towards black by alpha (0..1). */
    public ImmersionBar statusBarColor(int colorRes, float alpha) {
        statusBarColor = ColorUtils.blendARGB(ContextCompat.getColor(activity, colorRes), Color.BLACK, alpha);
        return this;
    }

    /** Dark status-bar icons and text when true, light ones when false. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void destroy() {
        activity = null;
    }
}
