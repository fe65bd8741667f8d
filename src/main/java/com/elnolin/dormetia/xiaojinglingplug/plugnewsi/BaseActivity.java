/*
 * Base for the app's pages. Each page registers itself with the ActivityManager singleton in
 * onCreate and leaves it in onDestroy, which lets that manager close every open page at once. It
 * also provides blank checks and trimmed-text helpers for input fields.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.ActivityManager;

/**
 * 所有页面的基类：登记到 ActivityManager，悬浮窗点击时可一并关闭
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().remove(this);
        super.onDestroy();
    }

    // null 或只有空白
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNull(EditText editText) {
        return isNull(getText(editText));
    }

    // 去掉首尾空白的文字
    public static String getText(TextView textView) {
        // Trimming happens before return, so a field holding only spaces gives an empty string.
        return textView.getText().toString().trim();
    }
}
