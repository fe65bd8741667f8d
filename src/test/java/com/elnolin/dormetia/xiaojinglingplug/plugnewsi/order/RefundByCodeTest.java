/*
 * Refunds orders by the code typed into the refund screen, after logging in. Each refund clears
 * toasts, fills the code field, clicks refund and waits up to ten seconds for a toast, which
 * carries the outcome. A paid order's transaction id refunds it, empties the field and prints a
 * refund slip. An Enter from a scanner, delivered as both a key-down and a key-up, must refund
 * only once. An empty or unknown code gives an error toast.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.order;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.refund.OrderNoRefundActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class RefundByCodeTest extends AppTestBase {

    private OrderNoRefundActivity activity;
    private EditText code;

    @Before
    public void setUp() {
        login();
        activity = Robolectric.buildActivity(OrderNoRefundActivity.class).setup().get();
        code = activity.findViewById(R.id.edit_code);
    }

    /**
     * Resetting first makes the wait see this refund's toast rather than one left over from an
     * earlier call.
     */
    private void refund(String text) {
        ShadowToast.reset();
        code.setText(text);
        activity.findViewById(R.id.btn_refund).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
    }

    @Test
    public void refundsByTransactionId() throws Exception {
        // 顾客付款后，付款凭证上的交易号（outTransactionId）就是退款码
        JSONObject paid = OrderTest.pay(SomeUtils.getOrderNo(), "8.80", "2812345678901234");
        // The printer file is taken before the refund and read back after it, like the other tests
        // do.
        File f = printerFile();
        refund(paid.getString("outTransactionId"));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", code.getText().toString());
        String slip = printed(f);
        assertTrue(slip.contains("退单单据") && slip.contains("8.80") && slip.contains("支付宝"));

        // 扫码枪以回车结束：回车的按下和抬起都到监听器，只退一次
        JSONObject second = OrderTest.pay(SomeUtils.getOrderNo(), "6.60", "2812345678901234");
        ShadowToast.reset();
        code.setText(second.getString("outTransactionId"));
        // The editor action listener is read by reflection from the EditText's internal editor
        // fields, so both Enter events can be handed to it directly, the way a scanner sends them.
        TextView.OnEditorActionListener enter = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(code, "mEditor"), "mInputContentType"), "onEditorActionListener");
        enter.onEditorAction(code, EditorInfo.IME_NULL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        enter.onEditorAction(code, EditorInfo.IME_NULL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        // After the first toast, sleeping a second and then a waitFor whose condition is already
        // true gives a duplicate refund the chance to show a second toast before the count must be
        // exactly 1.
        Thread.sleep(1000);
        waitFor(() -> true, 0);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyOrUnknownCode() {
        // An empty code is rejected with the prompt toast; a code matching no order then gets the
        // not-found toast.
        refund("");
        assertEquals("请输入退款码", ShadowToast.getTextOfLatestToast());
        refund("4999999999");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}
