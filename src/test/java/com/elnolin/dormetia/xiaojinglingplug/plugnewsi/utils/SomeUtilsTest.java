package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.LoginShift;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.LoginShiftDetail;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Login;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Pay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class SomeUtilsTest {

    @Test
    public void orderNoCarriesTimeMerchantTailAndRandom() {
        NewSi_Login login = new NewSi_Login();
        MyApplication.application.newSi_Login = login;
        login.setMerchantCode("88880001"); // 短号去掉前 4 位
        assertTrue(SomeUtils.getOrderNo().matches("a\\d{17}0001\\d{5}"));
        login.setMerchantCode("123456789012"); // 长号取后 10 位
        assertTrue(SomeUtils.getOrderNo().matches("a\\d{17}3456789012\\d{5}"));
    }

    @Test
    public void textRules() {
        assertEquals("100", SomeUtils.getNumber("满100减20"));
        assertEquals("100.5", SomeUtils.getNumber("20减100.5"));
        assertEquals("", SomeUtils.getNumber("无门槛"));
        assertEquals("a,b", SomeUtils.mergeString("a", "b"));
        assertEquals("b", SomeUtils.mergeString("", "b"));
        assertEquals("", SomeUtils.mergeString(null, null));
        assertEquals("优惠券未生效", SomeUtils.statusToMsg(0));
        assertEquals("此用户今日使用本优惠次数已达上限", SomeUtils.statusToMsg(8));
        assertEquals("", SomeUtils.statusToMsg(9));
    }

    @Test
    public void payCodeByPrefixAndLength() {
        assertTrue(SomeUtils.isWXorAli("134567890123456789"));
        assertTrue(SomeUtils.isWXorAli("2812345678901234"));
        assertFalse(SomeUtils.isWXorAli("900000000001")); // 会员卡
        assertFalse(SomeUtils.isWXorAli("123456"));
        assertFalse(SomeUtils.isWXorAli("2812345678901234567890123"));
        assertFalse(SomeUtils.isWXorAli("9812345678901234"));
        assertFalse(SomeUtils.isWXorAli(null));
    }

    @Test
    public void roundsHalfUp() {
        assertEquals(2.68, SomeUtils.keepTwoSecimal("2.675", 2), 0);
        assertEquals(2.67, SomeUtils.keepTwoSecimal(2.675, 2), 0); // 二进制 2.67499...
        assertEquals(0, SomeUtils.keepTwoSecimal("", 2), 0);
        assertEquals(1.01, SomeUtils.keepTwoSecimal(new BigDecimal("1.005")), 0);
        assertEquals(0, SomeUtils.keepTwoSecimal((BigDecimal) null), 0);
    }

    @Test
    public void shiftDetailToSummary() {
        StringBuilder json = new StringBuilder("{");
        String[] nums = {"order", "cash", "member", "ali", "wx", "pos", "red", "allDiscount", "allRefund",
                "cashRefund", "memberRefund", "aliRefund", "wxRefund", "posRefund"};
        for (int i = 0; i < nums.length; i++) {
            json.append('"').append(nums[i]).append("Num\":").append(i + 1).append(',')
                    .append('"').append(nums[i]).append("Amt\":").append(i + 1).append(".5,");
        }
        LoginShift s = SomeUtils.getDetail(JSON.parseObject(json.append("\"totalAmt\":99}").toString(), LoginShiftDetail.class));
        LoginShift.DailySettlementPay p = s.dailySettlementPay;
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8}, new int[]{p.orderNum, p.cashNum, p.memberNum, p.aliNum,
                p.wxNum, p.posNum, p.redNum, p.discountNum});
        assertEquals(new BigDecimal("99"), p.totaleAmt);
        assertEquals(new BigDecimal("4.5"), p.aliAmt);
        LoginShift.DailySettlementRefund r = s.dailySettlementRefund;
        assertArrayEquals(new int[]{9, 10, 11, 12, 13, 14}, new int[]{r.orderNum, r.cashNum, r.memberNum, r.aliNum,
                r.wxNum, r.posNum});
        assertEquals(new BigDecimal("12.5"), r.aliAmt);
    }

    @Test
    public void pushToPay() {
        NewSi_Pay p = SomeUtils.toNewSi_Pay("{\"orderNo\":\"a1\",\"discountableAmount\":1.5,\"totalAmount\":20,"
                + "\"receiptAmount\":18.5,\"tradeTime\":\"2024-01-05 12:30:01\",\"cashierName\":\"张三\","
                + "\"merchantName\":\"测试商户\",\"payType\":1}");
        assertEquals("a1|1.5|20.0|18.5|20240105123001|张三|测试商户|SUCCESS|ALIPAY", p.getOutTradeNo() + "|"
                + p.getDiscountAmount() + "|" + p.getTotalAmount() + "|" + p.getReceiptAmount() + "|" + p.getPayTime()
                + "|" + p.getCashierName() + "|" + p.getMerchantName() + "|" + p.getOrderStatus() + "|" + p.getPayType());
        p = SomeUtils.toNewSi_Pay("{\"payType\":0}"); // 无交易时间取当前时间
        assertEquals("WXPAY", p.getPayType());
        assertTrue(p.getPayTime().matches("20\\d{12}"));
        assertEquals("MPAY", SomeUtils.toNewSi_Pay("{\"payType\":2}").getPayType());
    }
}
