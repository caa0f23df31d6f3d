/*
 * Writes a message to the Android log at a chosen level, splitting it into 4000-character pieces
 * so that a long message is printed over several calls.
 */
package com.jallalia.elephant.util;

import android.util.Log;

/**
 * 日志
 */

class LogUtil {
    /**
     * 按每段 4000 个字符分段打印
     */
    public static void printChunked(int level, String tag, String msg) {
        int len = msg.length();
        // Worked example: a 9000-character message gives count 2 and prints [0,4000), then
        // [4000,8000), then the remainder [8000,9000). At exactly 8000 characters, the final call
        // gets an empty string.
        int count = len / 4000;
        if (count > 0) {
            int from = 0, to = 4000;
            for (int i = 0; i < count; i++) {
                printByLevel(level, tag, msg.substring(from, to));
                from = to;
                to += 4000;
            }
            printByLevel(level, tag, msg.substring(from, len));
        } else {
            printByLevel(level, tag, msg);
        }
    }

    /**
     * 按级别打印：1 verbose、2 debug、3 info、4 warn、5 error、6 wtf，其他级别不打印
     *
     * @param level 日志级别
     * @param tag
     * @param msg
     */
    private static void printByLevel(int level, String tag, String msg) {
        switch (level) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            case 6:
                Log.wtf(tag, msg);
                break;
        }
    }
}
