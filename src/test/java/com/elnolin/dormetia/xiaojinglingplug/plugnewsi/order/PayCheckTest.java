/*
 * Checks the payment-check screen in both outcomes by launching it twice with the same extras,
 * only the "isSuss" flag changed, and reading its views. A success shows the status, the amount
 * and the ok icon, with the error text hidden. A failure shows the warn icon and the passed error
 * text, and its close button finishes the activity.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.order.PayCheckActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PayCheckTest extends AppTestBase {

    /**
     * Amount and error text are fixed, so the flag alone decides the outcome; setup runs the
     * activity through its lifecycle so the views are filled before any assertion.
     */
    private PayCheckActivity open(boolean ok) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayCheckActivity.class)
                .putExtra("isSuss", ok).putExtra("money", "¥15.00").putExtra("errorContent", "订单未支付");
        return Robolectric.buildActivity(PayCheckActivity.class, i).setup().get();
    }

    private static String text(PayCheckActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBothOutcomes() {
        PayCheckActivity a = open(true);
        assertEquals("检测成功", text(a, R.id.text_status));
        assertEquals("¥15.00", text(a, R.id.text_money));
        assertEquals(View.GONE, a.findViewById(R.id.text_conetne).getVisibility());
        // The icon is compared by the resource id its drawable was created from, read through the
        // Robolectric shadow.
        assertEquals(R.drawable.ok, shadowOf(((ImageView) a.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        a = open(false);
        assertEquals("检测失败", text(a, R.id.text_status));
        assertEquals("¥15.00", text(a, R.id.text_money));
        assertEquals("订单未支付", text(a, R.id.text_conetne));
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_conetne).getVisibility());
        assertEquals(R.drawable.warn, shadowOf(((ImageView) a.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        // Close must finish the activity, and isFinishing already reports it right after the
        // click.
        a.findViewById(R.id.btn_close).performClick();
        assertTrue(a.isFinishing());
    }
}
