/*
 * Drives ExchangeActivity against the gateway and checks the prompts that a coupon number
 * produces. Each test logs in and opens a fresh screen. submit types a number and clicks the
 * button, dialogText reads the next popup, and confirm answers it. dialogText keeps the last popup
 * in the shown field, so it waits for a different PopupWindow instead of rereading the one already
 * on screen, and confirm always clicks the button of that kept popup.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.goods;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.ExchangeActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J9: 核销优惠券。每张券只在一个测试里被核销，测试顺序无关。 */
public class CouponTest extends AppTestBase {

    private ExchangeActivity activity;
    private PopupWindow shown;

    @Before
    public void openScreen() {
        login();
        activity = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
    }

    private void submit(String couponNo) {
        ((EditText) activity.findViewById(R.id.edit_exchange)).setText(couponNo);
        activity.findViewById(R.id.btn_exchange).performClick();
    }

    /** 等一个新的 DialogView 弹出，返回它显示的文字。 */
    private String dialogText() {
        // Captured before waiting so a popup that is already open cannot satisfy the wait; only a
        // newer popup that is showing ends it.
        PopupWindow before = shown;
        waitFor(() -> latest() != null && latest() != before && latest().isShowing(), 10000);
        shown = latest();
        return ((TextView) shown.getContentView().findViewById(R.id.id_tv_content)).getText().toString();
    }

    private static PopupWindow latest() {
        return shadowOf(MyApplication.application).getLatestPopupWindow();
    }

    private void confirm() {
        shown.getContentView().findViewById(R.id.queren).performClick();
    }

    @Test
    public void redeemsUsableCouponAndPrintsSlip() throws Exception {
        submit("");
        assertEquals("请输入核券券号", ShadowToast.getTextOfLatestToast());

        // Set before submitting so the print thread writes the slip to this file.
        File printer = printerFile();
        submit("60000002");
        assertEquals("确定核销新人礼券？", dialogText());
        confirm();
        assertEquals("优惠券核销成功", dialogText());
        String slip = printed(printer);
        assertTrue(slip, slip.contains("优惠券核销单"));
        assertTrue(slip, slip.contains("新人礼券"));
        assertTrue(slip, slip.contains("面包一个"));
        assertTrue(slip, slip.contains("60000002"));
        // Dismisses the success dialog; the input being cleared afterwards is checked next.
        confirm();
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_exchange)).getText().toString());
    }

    @Test
    public void unusableCouponsShowStatusText() {
        submit("60000003");
        assertEquals("优惠券已使用", dialogText());
        // An unusable coupon offers only the confirm button; its close button is hidden.
        assertEquals(View.GONE, shown.getContentView().findViewById(R.id.close).getVisibility());
        confirm();
        submit("60000004");
        assertEquals("优惠券已过期", dialogText());
        confirm();
        // 不存在的券：提示网关的 msg，不弹框
        ShadowToast.reset();
        submit("69999999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("优惠券不存在", ShadowToast.getTextOfLatestToast());
        // No new popup appeared: the latest one is still the previous dialog.
        assertSame(shown, latest());
    }

    @Test
    public void couponUsedMeanwhileFailsAtConsume() throws Exception {
        submit("60000001");
        assertEquals("确定核销满100减20券？", dialogText());
        // 确认前已在别处核销
        ask(cb -> HttpInterface.giftConsume(MyApplication.application, "60000001", cb));
        File printer = printerFile();
        confirm();
        assertEquals("优惠券不可用", dialogText());
        assertEquals("优惠券不可用", ShadowToast.getTextOfLatestToast());
        // Gives a print thread time to write, so a file that is still empty means no slip was
        // printed.
        Thread.sleep(300);
        assertEquals(0, printer.length());
    }
}
