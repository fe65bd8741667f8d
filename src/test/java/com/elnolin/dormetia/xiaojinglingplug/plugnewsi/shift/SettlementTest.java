/*
 * Drives SettlementActivity under Robolectric by filling its two time fields and clicking query or
 * print, with payments created through GatewayServer and printed text read through the AppTestBase
 * printer helpers. The first test queries from the current minute, checks the totals for three
 * payments and the printed daily report, then shows that a range failing validation leaves the
 * printed period as it was. The second test feeds one range per validation rule and checks the
 * toast each one raises. Both fields are set before each click because the activity reads them
 * only when query is pressed.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.shift;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.other.SettlementActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import gateway.GatewayServer;

public class SettlementTest extends AppTestBase {

    /**
     * Milliseconds in a day, 86,400,000; the long literal keeps the product in long arithmetic.
     */
    private static final long DAY = 24 * 3600_000L;

    /**
     * Cuts a time to the minute in the same pattern the time fields and the period label use, so
     * values built here compare equal to the screen text.
     */
    private static String minute(long t) {
        return DateUtil.transferLongToDate("yyyy-MM-dd HH:mm", t);
    }

    private static String text(SettlementActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void query(SettlementActivity a, String start, String end) {
        ((TextView) a.findViewById(R.id.tv_starttime)).setText(start);
        ((TextView) a.findViewById(R.id.tv_endtime)).setText(end);
        a.findViewById(R.id.btn_query).performClick();
    }

    /** J14: 查本分钟起的商户统计（含退款），打印日结算报表。 */
    @Test
    public void totalsAndDailyReport() throws Exception {
        login("boss", "654321");
        // Start is taken before paying, so all three payments fall inside [start, end] even at
        // minute precision.
        String start = minute(System.currentTimeMillis());
        GatewayServer.customerPays("88880002", "2001", "20.00", "WXPAY");
        GatewayServer.customerPays("88880002", "2001", "8.80", "ALIPAY");
        GatewayServer.customerPays("88880002", "2001", "6.66", "MPAY");
        SettlementActivity a = Robolectric.buildActivity(SettlementActivity.class).setup().get();
        // The activity runs its own same-day query in setup; without this wait that response could
        // land after the explicit query and overwrite its figures.
        waitFor(() -> ReflectionHelpers.getField(a, "statistics") != null, 10000);   // 打开时的当天查询先回来
        String end = minute(System.currentTimeMillis());
        query(a, start, end);
        // 时段和数字一起换成这次查询的
        waitFor(() -> (start + " 至 " + end).equals(text(a, R.id.id_tv_time_period)), 10000);
        // 20.00 + 8.80 + 6.66 = 35.46 over three orders; WeChat and Alipay each show one payment,
        // and the MPAY 6.66 shows up only in the total.
        assertEquals("35.46", text(a, R.id.id_tv_current_income));
        assertEquals("3", text(a, R.id.id_tv_total_order));
        assertEquals("20.00", text(a, R.id.id_tv_wechat));
        assertEquals("8.80", text(a, R.id.id_tv_alipay));
        assertEquals("0.00", text(a, R.id.tv_refundMoneySum));

        File printer = printerFile();
        a.findViewById(R.id.id_tv_print).performClick();
        String p = printed(printer);
        // The report must carry the title, both bounds of the queried period and the operator
        // name.
        assertTrue(p, p.contains("日结算报表") && p.contains("开始时间:" + start) && p.contains("结束时间:" + end) && p.contains("赵老板"));
        // 退款统计的会员卡行是会员退款（网关答 0 笔），不是会员收款 6.66
        String refunds = p.substring(p.indexOf("退款统计"), p.indexOf("退款汇总"));
        assertTrue(refunds, refunds.contains("会员卡") && !refunds.contains("6.66"));

        // 时段没通过检查：不查询，打印的仍是上面这组数字的时段
        query(a, minute(System.currentTimeMillis() - 4 * DAY), end);
        printer = printerFile();
        a.findViewById(R.id.id_tv_print).performClick();
        p = printed(printer);
        assertTrue(p, p.contains("开始时间:" + start) && p.contains("结束时间:" + end));
    }

    /** 每条时间规则各自的提示；开始晚于结束时恢复为今天。 */
    @Test
    public void rangeRules() {
        login();
        SettlementActivity a = Robolectric.buildActivity(SettlementActivity.class).setup().get();
        long now = System.currentTimeMillis();
        // Each row is start, end and expected toast, and each row breaks only one rule; the
        // 16-to-15-day row spans one day, so only the 15-day limit applies.
        String[][] cases = {
                {minute(now + 2 * 60_000), minute(now), "开始时间不能大于当前时间"},
                {minute(now - 3600_000), minute(now + 2 * 60_000), "结束时间不能大于当前时间"},
                {minute(now - 16 * DAY), minute(now - 15 * DAY), "最多可查询15天内数据"},
                {minute(now - 4 * DAY), minute(now), "开始时间与结束时间跨度不能超过3天"},
                {minute(now - 60_000), minute(now - 120_000), "开始时间不可晚于结束时间"},
        };
        // All cases reuse one activity, so each toast is read right after its own click.
        for (String[] c : cases) {
            query(a, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The last case, start later than end, resets the start field to today at 00:00.
        assertEquals(DateUtil.getDay() + " 00:00", text(a, R.id.tv_starttime));
    }
}
