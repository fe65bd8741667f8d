/*
 * Writes error-level log lines under one tag, only while isDebug is true; null messages are
 * skipped.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    // 是否输出请求日志
    public static boolean isDebug = true;

    private static final String TAG = "xiaojinglingPlus";

    public static void e(String msg) {
        if (isDebug && msg != null) {
            Log.e(TAG, msg);
        }
    }
}
