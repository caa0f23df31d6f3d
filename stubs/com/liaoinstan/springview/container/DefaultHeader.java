/*
 * Stand-in for SpringView's default header (com.liaoinstan.springview.container.DefaultHeader): a spinner
 * shown above the list while it is pulled down and while it refreshes.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.liaoinstan.springview.widget.SpringView;

public class DefaultHeader implements SpringView.DragHander {
    private final Context context;

    public DefaultHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup parent) {
        return new ProgressBar(context);
    }
}
