package com.jallalia.elephant.listener;

import android.app.Dialog;

/**
 * DialogInput的选择事件的接口
 */
public interface DialogInputListener {
    /**
     * 选择
     *
     * @param content
     */
    void onDialogInput(Dialog dialog, String content);

}
