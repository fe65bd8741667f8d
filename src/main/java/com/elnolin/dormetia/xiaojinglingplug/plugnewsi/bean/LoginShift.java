/*
 * Groups settlement totals into three parts: payments, recharges and refunds. Each part keeps a
 * count and a BigDecimal amount per channel. The payment and refund parts also keep a list of
 * CustomAmt entries for channels outside the fixed set. Every amount field starts at BigDecimal
 * zero, so running totals can be built with add() without a null check. The three part references
 * and both custom lists start null.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LoginShift {

    public DailySettlementPay dailySettlementPay;
    public DailySettlementRecharge dailySettlementRecharge;
    public DailySettlementRefund dailySettlementRefund;

    /**
     * CustomAmt is a static nested class, so it can be created on its own, unlike the three inner
     * classes below.
     */
    public static class CustomAmt {
        public String paymentId;  //第三方支付方式
        public String paymentName; //第三方支付名称
        /**
         * The field name Amt is capitalised as declared, and the value starts at zero like the
         * other amounts.
         */
        public BigDecimal Amt = new BigDecimal(0);  //金额
        public int num;  //数量
    }

    /**
     * This is a non-static inner class, so an instance needs an enclosing LoginShift, e.g.
     * shift.new DailySettlementRecharge(). The recharge, card-fee and gift fields are
     * package-private. Only the per-channel counts and amounts marked public can be read from
     * outside this package.
     */
    public class DailySettlementRecharge {

        int rechargeNum; //充值数量
        BigDecimal rechargeAmt = new BigDecimal(0);  //充值金额
        BigDecimal rechargeGiveAmt = new BigDecimal(0);  //赠送金额

        int createNum; //工本费数量
        BigDecimal createForegift = new BigDecimal(0);  //工本费金额

        int backNum; //退卡数量
        BigDecimal backForegift = new BigDecimal(0);  //退卡工本费
        BigDecimal backAmt = new BigDecimal(0);  //退卡金额
        BigDecimal backGiveAmt = new BigDecimal(0);  //退卡赠送金额


        public int cashNum; //现金数量
        public BigDecimal cashAmt = new BigDecimal(0);  //现金金额
        BigDecimal cashGiveAmt = new BigDecimal(0);  //现金赠送金额


        public int posNum; //POS数量
        public BigDecimal posAmt = new BigDecimal(0);  //POS金额
        BigDecimal posGiveAmt = new BigDecimal(0);  //POS赠送金额

        public int wxNum; //微信支付数量
        public BigDecimal wxAmt = new BigDecimal(0);  //微信支付金额
        BigDecimal wxGiveAmt = new BigDecimal(0);  //微信支付赠送金额

        public int aliNum; //支付宝数量
        public BigDecimal aliAmt = new BigDecimal(0);  //支付宝支付
        BigDecimal aliGiveAmt = new BigDecimal(0);  //支付宝赠送金额

    }

    /**
     * This mirrors the payment totals, but it has no discount, red or confirm fields. Its
     * customAmtList is declared as List rather than ArrayList.
     */
    public class DailySettlementRefund {

        public int orderNum;  //订单总数
        public BigDecimal orderAmt = new BigDecimal(0);  //订单总额

        public int cashNum; //现金总数
        public BigDecimal cashAmt = new BigDecimal(0);  //现金总额

        public int memberNum; //会员总数
        public BigDecimal memberAmt = new BigDecimal(0);  //会员消费总额

        public int aliNum;  //支付宝总数
        public BigDecimal aliAmt = new BigDecimal(0);  //支付宝金额

        public int wxNum; //微信总数
        public BigDecimal wxAmt = new BigDecimal(0);  //微信总额

        public int posNum; //POS机总数
        public BigDecimal posAmt = new BigDecimal(0);  //POS机总额

        /**
         * This list starts null, so it has to be assigned before entries are added or it is
         * iterated.
         */
        public List<CustomAmt> customAmtList;  //自定义支付方式
    }

    /**
     * These count fields are ints and start at 0, while every amount starts at BigDecimal zero. An
     * empty shift therefore reads as zeros, never null, for all fields except customAmtList.
     */
    public class DailySettlementPay {

        public int orderNum;  //订单总数
        public BigDecimal totalAmt = new BigDecimal(0);  //订单总额
        public BigDecimal orderAmt = new BigDecimal(0);  //折后总额

        public int cashNum; //现金总数
        public BigDecimal cashAmt = new BigDecimal(0);  //现金总额

        public int memberNum; //会员总数
        public BigDecimal memberAmt = new BigDecimal(0);  //会员消费总额

        public int aliNum;  //支付宝总数
        public BigDecimal aliAmt = new BigDecimal(0);  //支付宝金额

        public int wxNum; //微信总数
        public BigDecimal wxAmt = new BigDecimal(0);  //微信总额
        public int personCount;  //折后订单就餐人数
        public int posNum; //POS机总数
        public BigDecimal posAmt = new BigDecimal(0);  //POS机总额

        public BigDecimal confirmAmt = new BigDecimal(0);  //确认支付总额
        public int confirmNum;  //确认支付总数

        public int redNum;  //红包总数
        public BigDecimal redAmt = new BigDecimal(0);  //红包总额

        public int discountNum;  //整单折扣总数
        public BigDecimal discountAmt = new BigDecimal(0);  //整单折扣总额

        /**
         * Declared as ArrayList here, unlike the List in the refund class, so only an ArrayList
         * can be assigned.
         */
        public ArrayList<CustomAmt> customAmtList;  //自定义支付方式

    }
}
