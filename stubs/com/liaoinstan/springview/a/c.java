/*
 * Stand-in for SpringView's default footer (called as com.liaoinstan.springview.a.c): a spinner shown
 * below the list while it is pulled up and while it loads more.
 */
package com.liaoinstan.springview.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.liaoinstan.springview.widget.SpringView;

public class c implements SpringView.DragHander {
    private final Context context;

    public c(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup parent) {
        return new ProgressBar(context);
    }
}
