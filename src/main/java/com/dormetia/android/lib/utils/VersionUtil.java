/*
 * Reads the running app's package name and its manifest version name from a Context, as static
 * helpers that share no state.
 */
package com.dormetia.android.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包名与版本号
 */
public class VersionUtil {

    /**
     * 获取应用包名
     */
    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 获取应用版本名（清单中的 versionName），取不到时返回空串
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields an empty string instead of an exception.
            return "";
        }
    }
}
