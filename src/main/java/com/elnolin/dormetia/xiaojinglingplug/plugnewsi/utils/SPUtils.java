/*
 * Stores, reads and removes string settings in one private SharedPreferences file shared by every
 * caller.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在 SharedPreferences 里的字符串设置
 */
public class SPUtils {

    private static final String FILE_NAME = "xiaojinglingPlus";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply writes to disk in the background, but get in this process sees the new value at
        // once.
        sp(context).edit().putString(key, value).apply();
    }

    // 没有保存过返回 null
    public static String get(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
