/*
 * Checks the shift handover flow of SuccessionActivity. It stores a fresh login time between
 * payments, so the page must count only this cashier's payments made after that time, then checks
 * that the report and record buttons start their activities. The handover button must print the
 * shift report, clear the stored login data and time, start LoginActivity, finish the page and
 * save a shift log that a later gateway query returns.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.shift;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.LoginActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.other.SettlementActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.ShiftingListActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.SuccessionActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import gateway.GatewayServer;

public class SuccessionTest extends AppTestBase {

    /** J12: 交班页显示本操作员自登录以来的统计；确定后保存交班记录、打印、清登录并回登录页。 */
    @Test
    public void handover() throws Exception {
        login();
        MyApplication app = MyApplication.application;
        GatewayServer.customerPays("88880001", "1001", "5.00", "WXPAY"); // 登录前：不计
        // Sleeping just over a second puts the earlier payment clearly before the login time
        // stored next.
        Thread.sleep(1100);
        SPUtils.put(app, SpKey.KEY_LOGIN_TIME, "" + System.currentTimeMillis()); // 如登录页所做
        GatewayServer.customerPays("88880001", "1001", "12.50", "WXPAY");
        GatewayServer.customerPays("88880001", "1001", "3.20", "MPAY");
        GatewayServer.customerPays("88880001", "1002", "7.00", "ALIPAY"); // 别的收银员：不计

        SuccessionActivity a = Robolectric.buildActivity(SuccessionActivity.class).setup().get();
        TextView wx = a.findViewById(R.id.wx_price);
        // The WeChat total reaching 12.50 marks that the statistics arrived; the 5.00 paid before
        // the login time is left out.
        waitFor(() -> "12.50".equals(wx.getText().toString()), 10000);
        // Two orders, 12.50 and 3.20; the 7.00 Alipay payment belongs to another cashier, so
        // Alipay stays 0.00 and member shows 3.20.
        assertEquals("2", text(a, R.id.order_number));
        assertEquals("0.00", text(a, R.id.zfb_price));
        assertEquals("3.20", text(a, R.id.menber_price));
        assertEquals("王店长", text(a, R.id.cashier));
        // The shown sign-in and sign-out times are kept to match the printed report and the saved
        // log.
        String in = text(a, R.id.loca_login_time), out = text(a, R.id.loca_out_time);

        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.ben_print_report).performClick();
        // getNextStartedActivity takes the intent off the queue, so each check sees only the
        // activity its own click started.
        assertEquals(SettlementActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_succession_record).performClick();
        assertEquals(ShiftingListActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());

        // The printer file is captured before the click so only this print's text is read back.
        File printer = printerFile();
        a.findViewById(R.id.btn_succession).performClick();
        String p = printed(printer);
        assertTrue(p, p.contains("交班报表") && p.contains("登录时间:" + in) && p.contains("退出时间:" + out));
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand out the intent, since captured locals must be
        // effectively final.
        waitFor(() -> (next[0] = sa.getNextStartedActivity()) != null, 10000);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertNull(SPUtils.get(app, SpKey.loginData));
        assertNull(SPUtils.get(app, SpKey.KEY_LOGIN_TIME));
        // After handover the page finishes as well as starting the login page.
        assertTrue(a.isFinishing());

        // 交班记录已存到网关
        String from = DateUtil.formatTime_revert(in), to = DateUtil.formatTime_revert(out);
        String logs = ask(cb -> HttpInterface.shiftlog_query(app, from, to, cb));
        // The raw response text is searched for the sign-in time and cashier name fields.
        assertTrue(logs, logs.contains("\"signInTime\":\"" + in + "\"") && logs.contains("\"cashierName\":\"王店长\""));
    }

    private static String text(SuccessionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
