package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.pay;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Login;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Pay;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_RefundOrderList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.StatisticsList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrintUtils;

import org.junit.Test;

import java.io.File;

public class PrintTest extends AppTestBase {

    /** J16: 收款、退款、交班、核券小票按 GB2312 连同 ESC/POS 初始化和切纸到达 POS 打印机。 */
    @Test
    public void receiptsReachPosPrinter() throws Exception {
        login();
        MyApplication app = MyApplication.application;
        NewSi_Login user = app.newSi_Login;
        String paid = ask(cb -> HttpInterface.newsi_pay(app, SomeUtils.getOrderNo(), "20", "134567890123456789", "", "少冰", cb));
        NewSi_Pay pay = JSON.parseObject(paid, NewSi_Pay.class);

        // isPrint 存为 "false" 时收款小票不打
        SPUtils.put(app, SpKey.isPrint, "false");
        File off = printerFile();
        PrintUtils.payPrint(pay, null);
        Thread.sleep(300);
        assertEquals(0, off.length());

        SPUtils.put(app, SpKey.isPrint, "true");
        String receipt = print(() -> PrintUtils.payPrint(pay, null));
        assertReceipt(receipt, "小精灵便利店", "微信支付", "20.00", "备注:少冰");

        String tx = JSON.parseObject(paid).getString("outTransactionId");
        NewSi_RefundOrderList refund = JSON.parseObject(ask(cb -> HttpInterface.newsi_refund(app, tx, null, null, "", cb)), NewSi_RefundOrderList.class);
        assertReceipt(print(() -> PrintUtils.refundPrint(refund, pay)), "退单单据", "收银员：王店长", "微信退款", "退后实收");

        String today = DateUtil.getCurDateStr("yyyyMMdd");
        StatisticsList stats = JSON.parseObject(JSON.parseObject(ask(cb -> HttpInterface.newsi_statistics_trade(app,
                user.getMerchantCode(), user.getOperatorId(), today, today, "000000", "235959", cb))).getString("statistics"), StatisticsList.class);
        assertReceipt(print(() -> PrintUtils.shiftPrint(app, stats, "2024-01-01 08:00:00", "2024-01-01 20:00:00", 0, null)),
                "交班报表", "登录时间:2024-01-01 08:00:00", "实收汇总");

        assertReceipt(print(() -> PrintUtils.printExchange("新人礼券", "面包一个", "60000002", "2024-01-01 12:00:00", "张三", "13800000001")),
                "优惠券核销单", "券 名 称：新人礼券", "会员名称：张三");
    }

    private static void assertReceipt(String printed, String... texts) {
        assertTrue(printed.startsWith("\u001b@")); // ESC @ 初始化
        assertTrue(printed.endsWith("\u001dV\u0001")); // GS V 1 切纸
        for (String t : texts) assertTrue(t + " in " + printed, printed.contains(t));
    }

    private static String print(Runnable job) throws Exception {
        File file = printerFile();
        job.run();
        return printed(file);
    }
}
