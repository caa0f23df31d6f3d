package com.jallalia.elephant.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，全部保存在同一个文件中
 */

public class SpUtils {
    private static final String FILE_NAME = "elephant_sp";

    private static SharedPreferences getSp(Context context) {
        // Every call opens the same private "elephant_sp" file, so all keys share one namespace.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply() writes to disk asynchronously. Reads in this process see the new value at once.
        getSp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSp(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getSp(context).getInt(key, defaultValue);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // Reads the stored value whatever its type. A missing key returns defaultValue.
        Object value = getSp(context).getAll().get(key);
        return value != null ? value : defaultValue;
    }
}
