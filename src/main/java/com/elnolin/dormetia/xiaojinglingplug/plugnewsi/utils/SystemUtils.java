/*
 * Reads this app's versionName from the package manager, using the application object in
 * MyApplication.application. It returns an empty string when the package lookup fails.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.content.pm.PackageManager;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;

public class SystemUtils {

    // 本应用的版本名，取不到返回空串
    public static String getVersionName() {
        try {
            MyApplication app = MyApplication.application;
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
