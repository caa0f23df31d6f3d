/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert.guide.core.Controller), written from the
 * callers: puts the guide's pages one after another over the activity, counts the showings per label
 * in SharedPreferences and tells the listener when the guide is shown and when it is removed.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String SP_NAME = "NewbieGuide";

    private final Builder builder;
    private int current;
    private GuideLayout layout;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences sp = builder.activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int count = sp.getInt(builder.label, 0);
        if (!builder.alwaysShow && count >= builder.showCounts) return;
        sp.edit().putInt(builder.label, count + 1).apply();
        showPage(0);
        if (builder.listener != null) builder.listener.onShowed(this);
    }

    private void showPage(int index) {
        current = index;
        GuidePage page = builder.pages.get(index);
        layout = new GuideLayout(builder.activity, page, this);
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(layout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.enterAnimation != null) layout.startAnimation(page.enterAnimation);
    }

    /** Takes the current page away (after its exit animation); then shows the next one or ends the guide. */
    void remove() {
        if (layout == null) return;
        final GuideLayout leaving = layout;
        layout = null;
        GuidePage page = builder.pages.get(current);
        long delay = 0;
        if (page.exitAnimation != null) {
            leaving.startAnimation(page.exitAnimation);
            delay = page.exitAnimation.getDuration();
        }
        leaving.postDelayed(() -> {
            ((ViewGroup) leaving.getParent()).removeView(leaving);
            if (current + 1 < builder.pages.size()) showPage(current + 1);
            else if (builder.listener != null) builder.listener.onRemoved(this);
        }, delay);
    }
}
