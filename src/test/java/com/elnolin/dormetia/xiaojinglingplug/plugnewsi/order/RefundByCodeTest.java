package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.order;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.refund.OrderNoRefundActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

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
        File f = printerFile();
        refund(paid.getString("outTransactionId"));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", code.getText().toString());
        String slip = printed(f);
        assertTrue(slip.contains("退单单据") && slip.contains("8.80") && slip.contains("支付宝"));
    }

    @Test
    public void emptyOrUnknownCode() {
        refund("");
        assertEquals("请输入退款码", ShadowToast.getTextOfLatestToast());
        refund("4999999999");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}
