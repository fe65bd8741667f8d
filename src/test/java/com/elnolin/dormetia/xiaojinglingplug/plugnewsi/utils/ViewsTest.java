/*
 * Lays views out at 300 by 80 and draws them on a recording Canvas to check where the text and the
 * drawable land in the order filters and the floating menu. A second test checks that the app's
 * progress dialog shows its message, is not stacked by a repeat call, animates once it gains focus
 * and hides on stop.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views.CustomProgressDialog_NoAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /** 只记下平移后文字和图的横坐标。 */
    static class XCanvas extends Canvas {
        /**
         * dx is the running x translation; iconX stays -1 until a restore pops a translation
         * different from the current one.
         */
        float dx, textX, iconX = -1;
        ArrayDeque<Float> saved = new ArrayDeque<>();
        @Override public int save() { saved.push(dx); return saved.size(); }
        /**
         * A restore that changes dx means drawing happened under a translate; that translation is
         * taken as the icon's x.
         */
        @Override public void restore() { float d = saved.pop(); if (d != dx) iconX = dx; dx = d; }
        @Override public void translate(float x, float y) { dx += x; }
        /**
         * The text x is the drawn x plus the translation in force.
         */
        @Override public void drawText(String t, float x, float y, Paint p) { textX = dx + x; }
    }

    // 按 300 x 80 排版后画一遍
    private static XCanvas draw(View v) {
        // Exact specs force the same 300 by 80 box on every view, so positions compare across
        // views.
        v.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY));
        v.layout(0, 0, 300, 80);
        XCanvas c = new XCanvas();
        v.draw(c);
        return c;
    }

    @Test
    public void filtersAndMenuPlaceTextAndIcon() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View order = a.getLayoutInflater().inflate(R.layout.my_order, null);
        // 订单筛选：gravity left / center / right，三段文字同宽
        float center = draw(order.findViewById(R.id.tv_pay_status)).textX;
        assertEquals(0, draw(order.findViewById(R.id.tv_order_type)).textX, 0.01);
        assertTrue(center > 0);
        assertEquals(2 * center, draw(order.findViewById(R.id.tv_pay_type)).textX, 0.01);
        // 浮窗菜单：图标加文字整体居中
        TextView menu = a.getLayoutInflater().inflate(R.layout.float_window, null).findViewById(R.id.menu_pay);
        XCanvas c = draw(menu);
        Rect bounds = new Rect();
        menu.getPaint().getTextBounds("收款", 0, 2, bounds);
        assertTrue(c.iconX > 0);
        // Centring the icon and text together leaves the gap before the icon equal to the gap
        // after the text, 300 - textX - width.
        assertEquals(c.iconX, 300 - c.textX - bounds.width(), 0.01);
    }

    @Test
    public void requestDialogShowsOnceAndAnimates() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.application.startProgressDialog(a, "正在支付...", null, null);
        CustomProgressDialog_NoAnimation d = (CustomProgressDialog_NoAnimation) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("正在支付...", ((TextView) d.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
        MyApplication.application.startProgressDialog(a, "再来一次", null, null);
        // A repeat call while showing creates no new dialog.
        assertSame(d, ShadowDialog.getLatestDialog()); // 显示中不叠加
        // Gaining focus starts the frame animation.
        d.onWindowFocusChanged(true);
        assertTrue(((AnimationDrawable) d.findViewById(R.id.loadingImageView).getBackground()).isRunning());
        MyApplication.application.stopProgressDialog();
        // Stopping hides the same dialog instance.
        assertFalse(d.isShowing());
    }
}
