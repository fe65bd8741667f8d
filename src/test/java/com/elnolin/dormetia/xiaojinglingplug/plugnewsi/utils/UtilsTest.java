/*
 * Pins the rules of DataCupture and SomeUtils under Robolectric. Receipt text in two layouts and
 * several paper widths is parsed into an OrderBean and flattened for comparison. Other tests cover
 * order numbers built from time, merchant code and random digits, number and message extraction
 * from text, WeChat or Alipay code checks, half-up rounding, mapping a shift detail onto a
 * summary, and turning a pushed JSON payment into NewSi_Pay.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** DataCupture 与 SomeUtils 的规则。 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    // "=" 行换成纸宽的分割线；商品写成 "名 单价 数量"
    private static void cupture(int type, int dashes, String eol, String expected, String... lines) {
        // Lines are joined with the given ending; dashes == 32 passed to cupture tells it the
        // narrow paper.
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append("=".equals(line) ? new String(new char[dashes]).replace('\0', '-') : line).append(eol);
        }
        OrderBean o = DataCupture.cupture(type, sb.toString(), dashes == 32);
        // Order fields and then every item are joined with pipes, so one assertEquals checks them
        // all.
        StringBuilder got = new StringBuilder(o.getOrderNo() + "|" + o.getOrderTime() + "|" + o.getOrderMoney() + "|"
                + o.getOrderRealMoney() + "|" + o.getOrderPayType());
        for (OrderShopBean s : o.getShops()) {
            got.append("|").append(s.getName()).append(" ").append(s.getPrice()).append(" ").append(s.getNum());
        }
        assertEquals(expected, got.toString());
    }

    @Test
    public void receiptsBothLayoutsBothWidths() {
        for (int dashes : new int[]{32, 46}) {
            // The same receipt with CRLF endings at widths 32 and 46; a tab or spaces split item
            // rows into name, price, quantity and subtotal, and 11.50 is the total while 11.00 is
            // the paid amount.
            cupture(1, dashes, "\r\n", "KS20240105123001|2024-01-05 12:30:01|11.50|11.00|微信支付|可乐 3.00 2|薯片 5.50 1",
                    "便利店", "=", "订 单 号：KS20240105123001", "日    期：2024-01-05 12:30:01", "收 银 员：1001", "=",
                    "可乐   3.00   2   6.00", "薯片\t5.50   1   5.50", "=", "消费合计        11.50", "微信支付   11.00", "=");
        }
        // 商品段的字数不是 4 的倍数：末尾不成行的字不算商品
        cupture(1, 32, "\n", "KS1|2024-01-05 12:30:01|6.00|6.00|微信支付|可乐 3.00 2",
                "=", "订 单 号：KS1", "日    期：2024-01-05 12:30:01", "=", "可乐   3.00   2   6.00", "共1种", "=",
                "消费合计  6.00", "微信支付   6.00", "=");
        for (int dashes : new int[]{32, 42}) {
            // Layout 2 at widths 32 and 42: the header row gives no item, and the paid amount
            // comes after the pay type in the 现价 part.
            cupture(2, dashes, "\n", "YB202401050002|2024-01-05 12:35:10|15.00|14.50|支付宝|矿泉水 2.00 3|面包 4.50 2",
                    "超市", "单据号：YB202401050002", "下单时间：2024-01-05 12:35:10", "=", "商品   单价   数量   小计",
                    "矿泉水  2.00   3   6.00", "面包   4.50   2   9.00", "=", "原价：15.00  现价：支付宝:14.50", "=");
        }
    }

    @Test
    public void orderNoCarriesTimeMerchantTailAndRandom() {
        NewSi_Login login = new NewSi_Login();
        MyApplication.application.newSi_Login = login;
        login.setMerchantCode("88880001"); // 去掉前 4 位
        // a, 17 digits, the merchant tail, then 5 digits; 88880001 without its first four gives
        // 0001.
        assertTrue(SomeUtils.getOrderNo().matches("a\\d{17}0001\\d{5}"));
        login.setMerchantCode("123456789012"); // 取后 10 位
        // A 12-character code keeps its last 10, 3456789012.
        assertTrue(SomeUtils.getOrderNo().matches("a\\d{17}3456789012\\d{5}"));
    }

    @Test
    public void textRules() {
        assertEquals("100|100.5|", SomeUtils.getNumber("满100减20") + "|" + SomeUtils.getNumber("20减100.5") + "|"
                + SomeUtils.getNumber("无门槛"));
        // Two parts are joined with a comma, an empty first part is dropped, and two nulls give
        // the empty string.
        assertEquals("a,b|b|", SomeUtils.mergeString("a", "b") + "|" + SomeUtils.mergeString("", "b") + "|"
                + SomeUtils.mergeString(null, null));
        // Status 9 has no message and gives the empty string.
        assertEquals("优惠券未生效|此用户今日使用本优惠次数已达上限|", SomeUtils.statusToMsg(0) + "|" + SomeUtils.statusToMsg(8)
                + "|" + SomeUtils.statusToMsg(9));
        // An 18-digit code starting 13 and a 16-digit one starting 28 both pass.
        assertTrue(SomeUtils.isWXorAli("134567890123456789") && SomeUtils.isWXorAli("2812345678901234"));
        // 会员卡、太短、太长、前缀不对、空
        for (String no : new String[]{"900000000001", "123456", "2812345678901234567890123", "9812345678901234", null}) {
            assertFalse(no, SomeUtils.isWXorAli(no));
        }
    }

    @Test
    public void roundsHalfUp() {
        // The string is rounded as the exact decimal 2.675, half up to 2.68.
        assertEquals(2.68, SomeUtils.keepTwoSecimal("2.675", 2), 0);
        assertEquals(2.67, SomeUtils.keepTwoSecimal(2.675, 2), 0); // 二进制 2.67499...
        // An empty string and a null BigDecimal both give 0.
        assertEquals(0, SomeUtils.keepTwoSecimal("", 2) + SomeUtils.keepTwoSecimal((BigDecimal) null), 0);
        // The BigDecimal overload rounds 1.005 half up to 1.01.
        assertEquals(1.01, SomeUtils.keepTwoSecimal(new BigDecimal("1.005")), 0);
    }

    @Test
    public void shiftDetailToSummary() {
        StringBuilder json = new StringBuilder("{\"totalAmt\":99");
        String[] keys = {"order", "cash", "member", "ali", "wx", "pos", "red", "allDiscount", "allRefund",
                "cashRefund", "memberRefund", "aliRefund", "wxRefund", "posRefund"};
        for (int i = 0; i < keys.length; i++) {
            // Key i gets Num i + 1 and Amt i + 1.5, so ali at index 3 has 4 and 4.5, and aliRefund
            // at index 11 has 12 and 12.5.
            json.append(",\"").append(keys[i]).append("Num\":").append(i + 1).append(",\"").append(keys[i]).append("Amt\":").append(i + 1.5);
        }
        LoginShift s = SomeUtils.getDetail(JSON.parseObject(json + "}", LoginShiftDetail.class));
        LoginShift.DailySettlementPay p = s.dailySettlementPay;
        LoginShift.DailySettlementRefund r = s.dailySettlementRefund;
        // Counts map one to one in key order; allDiscount lands in discountNum and allRefund in
        // the refund orderNum.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14}, new int[]{p.orderNum, p.cashNum,
                p.memberNum, p.aliNum, p.wxNum, p.posNum, p.redNum, p.discountNum, r.orderNum, r.cashNum, r.memberNum,
                r.aliNum, r.wxNum, r.posNum});
        // totalAmt 99 passes through to the pay side unchanged.
        assertEquals("99|4.5|12.5", p.totalAmt + "|" + p.aliAmt + "|" + r.aliAmt);
    }

    @Test
    public void pushToPay() {
        NewSi_Pay p = SomeUtils.toNewSi_Pay("{\"orderNo\":\"a1\",\"discountableAmount\":1.5,\"totalAmount\":20,"
                + "\"receiptAmount\":18.5,\"tradeTime\":\"2024-01-05 12:30:01\",\"cashierName\":\"张三\",\"payType\":1}");
        // tradeTime becomes yyyyMMddHHmmss, status is SUCCESS and payType 1 is ALIPAY; the integer
        // 20 comes back as 20.0.
        assertEquals("a1|1.5|20.0|18.5|20240105123001|张三|SUCCESS|ALIPAY", p.getOutTradeNo() + "|" + p.getDiscountAmount()
                + "|" + p.getTotalAmount() + "|" + p.getReceiptAmount() + "|" + p.getPayTime() + "|" + p.getCashierName()
                + "|" + p.getOrderStatus() + "|" + p.getPayType());
        p = SomeUtils.toNewSi_Pay("{\"payType\":0}"); // 无交易时间取当前时间
        // payType 0 is WXPAY, and the current time fills in, as 20 followed by twelve digits.
        assertTrue(p.getPayType().equals("WXPAY") && p.getPayTime().matches("20\\d{12}"));
        assertEquals("MPAY", SomeUtils.toNewSi_Pay("{\"payType\":2}").getPayType());
    }
}
