package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;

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
        SPUtils.put(MyApplication.application, SpKey.isPrint, "true");
    }

    /** 按收款页的做法下单（pay），返回网关应答 */
    static JSONObject pay(String outTradeNo, String amount, String code) {
        String[] resp = new String[1];
        HttpInterface.newsi_pay(MyApplication.application, outTradeNo, amount, code, "", "", new StringHttpCallback() {
            @Override
            public void onSuccess(String r, String path) {
                resp[0] = r;
            }
        });
        waitFor(() -> resp[0] != null, 10000);
        return JSON.parseObject(resp[0]);
    }

    private void open() {
        activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        list = activity.findViewById(R.id.order_listview);
        waitFor(() -> list.getAdapter() != null, 10000);
    }

    /** 等下一次账单应答（请求结束后 onDone 会结束刷新） */
    private void reload(Runnable action) {
        ListAdapter before = list.getAdapter();
        int count = before.getCount();
        action.run();
        waitFor(() -> list.getAdapter() != before || list.getAdapter().getCount() != count, 10000);
    }

    private int row(String outTradeNo) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (outTradeNo.equals(((NewSi_Pay) list.getAdapter().getItem(i)).getOutTradeNo())) return i;
        }
        return -1;
    }

    private View view(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private void pick(int filterId, int position) {
        activity.findViewById(filterId).performClick();
        ListView lv = shadowOf(MyApplication.application).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        reload(() -> lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position));
    }

    private void allHave(String status, String payType) {
        assertTrue(list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            NewSi_Pay p = (NewSi_Pay) list.getAdapter().getItem(i);
            if (status != null) assertEquals(status, p.getOrderStatus());
            if (payType != null) assertEquals(payType, p.getPayType());
        }
    }

    @Test
    public void listsFiltersSearchesAndPages() throws Exception {
        for (int i = 0; i < 21; i++) GatewayServer.customerPays("88880001", "1001", "1.00", "WXPAY");
        String ali = GatewayServer.customerPays("88880001", "1001", "2.50", "ALIPAY");
        String unpaid = SomeUtils.getOrderNo();
        assertEquals("USER_PAYING", pay(unpaid, "1500", WX).getString("subCode"));
        open();
        assertEquals(20, list.getAdapter().getCount());

        // 上拉到底加载第二页
        list.setSelection(19);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        reload(() -> drag(list, -300));
        assertTrue(list.getAdapter().getCount() > 20);

        pick(R.id.tv_pay_status, 1);   // 已支付
        allHave("SUCCESS", null);
        assertEquals(-1, row(unpaid));
        pick(R.id.tv_pay_type, 1);     // 支付宝
        allHave("SUCCESS", "ALIPAY");
        View r = view(row(ali));
        assertEquals("¥2.50", ((TextView) r.findViewById(R.id.tv_order_money)).getText().toString());
        assertEquals("已支付", ((TextView) r.findViewById(R.id.tv_order_state)).getText().toString());

        EditText search = activity.findViewById(R.id.edit_search);
        search.setText(ali);
        reload(() -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(1, list.getAdapter().getCount());
        search.setText("no-such-order");
        reload(() -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void printsRefundsAndChecks() throws Exception {
        String paid = GatewayServer.customerPays("88880001", "1001", "12.50", "WXPAY");
        String unpaid = SomeUtils.getOrderNo();
        pay(unpaid, "1500", WX);   // 超过 1000 等待输密码，订单未支付
        open();

        File f = printerFile();
        view(row(paid)).findViewById(R.id.print).performClick();
        assertTrue(printed(f).contains(paid));

        // 退款：先确认，再退款、打印退款单、行显示已退款
        f = printerFile();
        view(row(paid)).findViewById(R.id.smoney).performClick();
        PopupWindow dialog = shadowOf(MyApplication.application).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        assertEquals("退款成功后金额将原路返回", ((TextView) dialog.getContentView().findViewById(R.id.id_tv_content)).getText().toString());
        dialog.getContentView().findViewById(R.id.queren).performClick();
        waitFor(() -> "REFUND".equals(((NewSi_Pay) list.getAdapter().getItem(row(paid))).getOrderStatus()), 10000);
        assertEquals("已退款", ((TextView) view(row(paid)).findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        String slip = printed(f);
        assertTrue(slip.contains("退单单据") && slip.contains("12.50"));

        // 支付检测：未支付订单查询后变已支付
        View check = view(row(unpaid)).findViewById(R.id.check);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        waitFor(() -> "SUCCESS".equals(((NewSi_Pay) list.getAdapter().getItem(row(unpaid))).getOrderStatus()), 10000);
        assertEquals("支付检测成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(row(unpaid)).findViewById(R.id.print).getVisibility());
    }

    @Test
    public void refundRefusedByGatewayKeepsRow() throws Exception {
        String paid = GatewayServer.customerPays("88880001", "1001", "3.00", "ALIPAY");
        open();
        // 列表打开后，订单已在别处退掉
        String[] done = new String[1];
        HttpInterface.newsi_refund(activity, null, paid, "3.00", "", new StringHttpCallback() {
            @Override
            public void onSuccess(String r, String path) {
                done[0] = r;
            }
        });
        waitFor(() -> done[0] != null, 10000);
        view(row(paid)).findViewById(R.id.smoney).performClick();
        shadowOf(MyApplication.application).getLatestPopupWindow().getContentView().findViewById(R.id.queren).performClick();
        waitFor(() -> "订单已退款".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("已支付", ((TextView) view(row(paid)).findViewById(R.id.tv_order_state)).getText().toString());
    }

    /** 在列表上竖直拖动 dy 像素后松手 */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
