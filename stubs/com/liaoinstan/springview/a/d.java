/*
 * Stand-in for SpringView's default header (called as com.liaoinstan.springview.a.d): a spinner shown
 * above the list while it is pulled down and while it refreshes.
 */
package com.liaoinstan.springview.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.liaoinstan.springview.widget.SpringView;

public class d implements SpringView.DragHander {
    private final Context context;

    public d(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup parent) {
        return new ProgressBar(context);
    }
}
