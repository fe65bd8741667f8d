/*
 * Puts a drawable above a TextView's text at its intrinsic size, clearing any left, right and
 * bottom drawables.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.content.res.Resources;
import android.widget.TextView;

public class ViewUtil {

    // 图标放在文字上方
    public static void setDrawTopBitmap(Resources resources, int drawableId, TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(drawableId), null, null);
    }
}
