/*
 * Tests OrderActivity's order list against the gateway: paging by drag, filters chosen from
 * popups, search, printing, refunds and payment checks. Orders are created through
 * GatewayServer.customerPays or the pay helper before the screen opens. reload captures the
 * adapter and its count and waits until either changes. row finds an order by outTradeNo, and view
 * builds a fresh row view from the adapter instead of reading laid-out children, so rows that are
 * off screen can be checked too. Printer output goes through printerFile and printed from the base
 * class.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.order.OrderActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Pay;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.Constants;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import gateway.GatewayServer;

public class OrderTest extends AppTestBase {

    static final String WX = "134567890123456789";

    private OrderActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        login();
    }

    /** 按收款页的做法下单（pay） */
    static JSONObject pay(String outTradeNo, String amount, String code) {
        return JSON.parseObject(ask(cb -> HttpInterface.newsi_pay(MyApplication.application, outTradeNo, amount, code, "", "", cb)));
    }

    private void open() {
        activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        list = activity.findViewById(R.id.order_listview);
        // The adapter is set only when a page arrives, so a non-null adapter means the list has
        // loaded.
        waitFor(() -> list.getAdapter() != null, 10000);
    }

    /** 等下一次账单应答（请求结束后 onDone 会结束刷新） */
    private void reload(Runnable action) {
        ListAdapter before = list.getAdapter();
        int count = before.getCount();
        action.run();
        // A new adapter or a changed count ends the wait; an answer that leaves both unchanged
        // would time out.
        waitFor(() -> list.getAdapter() != before || list.getAdapter().getCount() != count, 10000);
    }

    private int row(String outTradeNo) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (outTradeNo.equals(((NewSi_Pay) list.getAdapter().getItem(i)).getOutTradeNo())) return i;
        }
        // Callers pass -1 straight to the adapter, so they assume the order is in the list.
        return -1;
    }

    private View view(String outTradeNo) {
        // Passing null as convertView makes each call inflate a new row view.
        return list.getAdapter().getView(row(outTradeNo), null, list);
    }

    private String text(String outTradeNo, int id) {
        return ((TextView) view(outTradeNo).findViewById(id)).getText().toString();
    }

    private String status(String outTradeNo) {
        return ((NewSi_Pay) list.getAdapter().getItem(row(outTradeNo))).getOrderStatus();
    }

    private void pick(int filterId, int position) {
        activity.findViewById(filterId).performClick();
        // The filter opens a popup whose ListView holds the choices; clicking position selects
        // one, and reload waits for the filtered page.
        ListView lv = shadowOf(MyApplication.application).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        reload(() -> lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position));
    }

    private void allPaid(String payType) {
        assertTrue(list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            NewSi_Pay p = (NewSi_Pay) list.getAdapter().getItem(i);
            assertEquals("SUCCESS", p.getOrderStatus());
            assertTrue(payType == null || payType.equals(p.getPayType()));
        }
    }

    @Test
    public void listsFiltersSearchesAndPages() throws Exception {
        // 21 orders here plus two more below make 23, more than one page, so the first load shows
        // exactly 20.
        for (int i = 0; i < 21; i++) GatewayServer.customerPays("88880001", "1001", "1.00", "WXPAY");
        String ali = GatewayServer.customerPays("88880001", "1001", "2.50", "ALIPAY");
        pay(SomeUtils.getOrderNo(), "1500", WX);   // 超过 1000 等待输密码，订单未支付
        open();
        assertEquals(20, list.getAdapter().getCount());

        // Scrolling to row 19 and dragging up 300 px asks for the next page.
        reload(() -> drag(19, -300));   // 上拉到底加载第二页
        assertTrue(list.getAdapter().getCount() > 20);
        reload(() -> drag(0, 300));     // 顶部下拉回到第一页
        assertEquals(20, list.getAdapter().getCount());

        pick(R.id.tv_pay_status, 1);   // 已支付
        allPaid(null);
        pick(R.id.tv_pay_type, 1);     // 支付宝
        allPaid("ALIPAY");
        assertEquals("¥2.50", text(ali, R.id.tv_order_money));
        assertEquals("已支付", text(ali, R.id.tv_order_state));

        EditText search = activity.findViewById(R.id.edit_search);
        search.setText(ali);
        reload(() -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(1, list.getAdapter().getCount());
        search.setText("no-such-order");
        reload(() -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_empty).getVisibility());
        reload(() -> activity.onPullDownToRefresh(null));   // 下拉刷新沿用搜索内容
        assertEquals(0, list.getAdapter().getCount());
    }

    /** 第一页没连上网关，上拉拿到第二页：列表照样建起来。 */
    @Test
    public void firstPageFailsThenPullUp() throws Exception {
        String ip = Constants.IP;
        // Pointing at port 1 on localhost makes the first request fail; IP is restored in finally
        // so later requests reach the gateway.
        Constants.IP = "http://127.0.0.1:1/";
        try {
            activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
            // The sleep lets the failing request finish in the background, and the zero wait then
            // drains the looper so its failure callback runs while IP still points at port 1.
            Thread.sleep(1000);
            waitFor(() -> true, 0);
        } finally {
            Constants.IP = ip;
        }
        list = activity.findViewById(R.id.order_listview);
        // No page arrived, so no adapter was set.
        assertNull(list.getAdapter());
        // With IP restored this request reaches the gateway, and the adapter is created from the
        // page that comes back.
        activity.onPullUpToRefresh(null);
        waitFor(() -> list.getAdapter() != null, 10000);
    }

    @Test
    public void printsRefundsAndChecks() throws Exception {
        String paid = GatewayServer.customerPays("88880001", "1001", "12.50", "WXPAY");
        String unpaid = SomeUtils.getOrderNo();
        pay(unpaid, "1500", WX);   // 超过 1000 等待输密码，订单未支付
        open();

        // Each print gets its own printer file so the order slip and the refund slip are read
        // separately.
        File f = printerFile();
        view(paid).findViewById(R.id.print).performClick();
        assertTrue(printed(f).contains(paid));

        // 退款：先确认，再退款、打印退款单、行显示已退款
        f = printerFile();
        view(paid).findViewById(R.id.smoney).performClick();
        // The refund first shows a confirm popup; only clicking queren sends the request.
        PopupWindow dialog = shadowOf(MyApplication.application).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        assertEquals("退款成功后金额将原路返回", ((TextView) dialog.getContentView().findViewById(R.id.id_tv_content)).getText().toString());
        dialog.getContentView().findViewById(R.id.queren).performClick();
        // status reads the adapter item, so the wait sees the change without building a row view.
        waitFor(() -> "REFUND".equals(status(paid)), 10000);
        assertEquals("已退款", text(paid, R.id.tv_order_state));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        String slip = printed(f);
        assertTrue(slip.contains("退单单据") && slip.contains("12.50"));

        // 支付检测：未支付订单查询后变已支付
        View check = view(unpaid).findViewById(R.id.check);
        // The check button shows on the unpaid row; after a successful check the print button
        // shows there too.
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        waitFor(() -> "SUCCESS".equals(status(unpaid)), 10000);
        assertEquals("支付检测成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(unpaid).findViewById(R.id.print).getVisibility());
    }

    @Test
    public void refundRefusedByGatewayKeepsRow() throws Exception {
        String paid = GatewayServer.customerPays("88880001", "1001", "3.00", "ALIPAY");
        open();
        // 列表打开后，订单已在别处退掉
        ask(cb -> HttpInterface.newsi_refund(activity, null, paid, "3.00", "", cb));
        view(paid).findViewById(R.id.smoney).performClick();
        shadowOf(MyApplication.application).getLatestPopupWindow().getContentView().findViewById(R.id.queren).performClick();
        waitFor(() -> "订单已退款".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The row keeps its paid state after the refusal.
        assertEquals("已支付", text(paid, R.id.tv_order_state));
    }

    /** 滚到 position，在列表上竖直拖动 dy 像素后松手 */
    private void drag(int position, float dy) {
        // setSelection and idle lay out the target row first; the gesture then starts at the
        // list's centre and moves dy px, negative meaning up.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
