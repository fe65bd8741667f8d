package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import static org.junit.Assert.assertEquals;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.OrderBean;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.OrderShopBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 抓取收银软件小票：两种版式、两种纸宽。 */
@RunWith(RobolectricTestRunner.class)
public class DataCuptureTest {

    // "=" 行换成纸宽的分割线
    private static String receipt(int dashes, String eol, String... lines) {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append("=".equals(line) ? new String(new char[dashes]).replace('\0', '-') : line).append(eol);
        }
        return sb.toString();
    }

    private static void check(OrderBean o, String no, String time, String money, String real, String type, String... shops) {
        assertEquals(no, o.getOrderNo());
        assertEquals(time, o.getOrderTime());
        assertEquals(money, o.getOrderMoney());
        assertEquals(real, o.getOrderRealMoney());
        assertEquals(type, o.getOrderPayType());
        assertEquals(shops.length, o.getShops().size());
        for (int i = 0; i < shops.length; i++) {
            OrderShopBean s = o.getShops().get(i);
            assertEquals(shops[i], s.getName() + " " + s.getPrice() + " " + s.getNum());
        }
    }

    @Test
    public void ksyhdReceiptBothWidths() {
        for (boolean narrow : new boolean[]{true, false}) {
            String text = receipt(narrow ? 32 : 46, "\r\n", "便利店", "=", "订 单 号：KS20240105123001",
                    "日    期：2024-01-05 12:30:01", "收 银 员：1001", "=", "可乐   3.00   2   6.00",
                    "薯片\t5.50   1   5.50", "=", "消费合计        11.50", "微信支付   11.00", "=", "谢谢惠顾");
            check(DataCupture.cupture(1, text, narrow), "KS20240105123001", "2024-01-05 12:30:01",
                    "11.50", "11.00", "微信支付", "可乐 3.00 2", "薯片 5.50 1");
        }
    }

    @Test
    public void yinBaoReceiptBothWidths() {
        for (boolean narrow : new boolean[]{true, false}) {
            String text = receipt(narrow ? 32 : 42, "\n", "超市", "单据号：YB202401050002",
                    "下单时间：2024-01-05 12:35:10", "=", "商品   单价   数量   小计", "矿泉水  2.00   3   6.00",
                    "面包   4.50   2   9.00", "=", "原价：15.00  现价：支付宝:14.50", "=");
            check(DataCupture.cupture(2, text, narrow), "YB202401050002", "2024-01-05 12:35:10",
                    "15.00", "14.50", "支付宝", "矿泉水 2.00 3", "面包 4.50 2");
        }
    }
}
