/*
 * Stand-in for SpringView's default footer (com.liaoinstan.springview.container.DefaultFooter): a spinner
 * shown below the list while it is pulled up and while it loads more.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.liaoinstan.springview.widget.SpringView;

public class DefaultFooter implements SpringView.DragHander {
    private final Context context;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup parent) {
        return new ProgressBar(context);
    }
}
