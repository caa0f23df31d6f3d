package com.jallalia.elephant.listener;

import android.view.View;

/**
 * 点击事件的接口
 */
public interface ItemClickListener {
    /**
     * 点击事件
     *
     * @param view
     * @param position
     */
    void onItemClick(View view, int position);
}
