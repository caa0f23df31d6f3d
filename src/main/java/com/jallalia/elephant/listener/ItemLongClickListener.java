package com.jallalia.elephant.listener;

import android.view.View;

/**
 * 长按事件的接口
 */
public interface ItemLongClickListener {
    /**
     * 长按事件
     *
     * @param view
     * @param position
     */
    void onItemLongClick(View view, int position);
}
