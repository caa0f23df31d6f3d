package com.jallalia.elephant.util;

/**
 * 日志（对外使用），按每段 4000 个字符分段打印
 */

public class LogUtil2 {
    private static final String TAG = "LogUtil2";

    /**
     * Without a tag, messages are logged under "LogUtil2".
     */
    public static void debug(String msg) {
        LogUtil.printChunked(2, TAG, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtil.printChunked(2, tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtil.printChunked(3, tag, msg);
    }
}
