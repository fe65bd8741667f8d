/*
 * Holds one row of shift statistics for a cashier: who signed in and out and when, a selection
 * flag, and counts and amounts split into member, all-payment, WeChat and Alipay groups. Counts
 * are ints and amounts are doubles, all set from outside; the class computes none of them from the
 * others. The getters for the six refund amounts return the absolute value of what was stored,
 * while every other getter returns its field as set. Rows order by sign-out time, latest first,
 * through compareTo, which needs signOutTime in the DateUtil.SIGN_TIME_FORMAT pattern.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;

import java.text.ParseException;
import java.util.Date;

public class StatisticsList extends BaseNewSi implements Comparable<StatisticsList> {

    private static final long serialVersionUID = -1682742448434585061L;
    private String cashierId;//收银员标识
    private String cashierName;//收银员名称
    /**
     * Sign-in time is stored as text and is not parsed anywhere in this class.
     */
    private String signInTime;//签入时间
    /**
     * Sign-out time is stored as text, and compareTo parses it with DateUtil.SIGN_TIME_FORMAT. A
     * value in any other pattern, or one that fails to parse, makes this row compare equal to
     * every row.
     */
    private String signOutTime;//签出时间

    /**
     * 是否选中 默认选中*
     */
    private boolean isCheck = false;

    /**
     * Operator and merchant fields are held alongside the cashier fields and are not used by
     * compareTo.
     */
    private String operatorId;
    private String operatorName;
    private String merchantCode;
    private String merchantName;

    // 会员支付部分
    private int memberTradeCnt;// 会员支付	会员交易总笔数
    /**
     * Member counts are whole numbers that default to 0, so a row built with the no-argument
     * constructor reports 0 for every count until its setter is called.
     */
    private int memberOrderCnt;// 会员下单	会员订单总笔数
    private int memberRefundCnt;// 会员申请退款	会员退款总笔数
    private int memberDiscountableCnt;// 会员可参生日优惠的订单笔数
    private int memberGiveCnt;// 会员赠送	会员储值卡赠送总笔数
    private int memberActualCnt;// 会员实际交易总笔数

    /**
     * Member amounts are doubles taken as given; memberActualAmt is not derived from
     * memberTradeAmt or from any other field here.
     */
    private double memberTradeAmt;// 会员支付总金额（流水）	会员支付成功的总交易金额
    private double memberActualAmt;// 会员实际交易总金额	会员实际交易金额（如微信实收+微信优惠，扣减了会员卡支付金额）
    private double memberOrderAmt;// 会员下单总金额	会员下单操作的总金额
    /**
     * Stored with whatever sign the source gives; getMemberRefundAmt returns Math.abs of it, so
     * -30.0 and 30.0 both read back as 30.0.
     */
    private double memberRefundAmt;// 会员退款总金额	会员退款操作的总金额
    private double memberGiveAmt;// 会员赠送总金额	会员储值卡赠送的总金额
    private double memberDiscountableAmt;// 会员可参与生日优惠的总金额	满足活动日和执行规则后的可参与活动金额总金额
    /**
     * Also read back through Math.abs, like the other member refund amounts.
     */
    private double memberRefundActualAmt;// 会员退款总金额	会员退款总金额
    private int memberRefundActualCnt;// 会员退款总笔数	会员退款总笔数
    /**
     * Read back through Math.abs as well, while its count, memberRefundGiveCnt, is returned
     * unchanged.
     */
    private double memberRefundGiveAmt;// 会员退款总赠送	会员退款总赠送金额
    private int memberRefundGiveCnt;// 会员退款总赠送笔数	会员退款总赠送的笔数

    //所有支付部分
    private int totalTradeCnt;//所有支付交易总笔数
    /**
     * The all-payment fields are set on their own; nothing in the class ties them to the member,
     * WeChat or Alipay fields.
     */
    private int totalOrderCnt;// 所有支付下单总笔数
    /**
     * Refund counts are never passed through Math.abs, so a negative count set here reads back as
     * negative.
     */
    private int totalRefundCnt;// 所有支付退款总笔数（包含全额与部分退款）
    private int totalDiscountableCnt;//所有支付可参与折扣的总笔数

    private double totalTradeAmt;//所有支付交易总金额（流水）	所有支付成功的总交易金额
    private double totalOrderAmt;//所有支付下单总金额	所有支付下单的总金额
    /**
     * getTotalRefundAmt returns the absolute value, so a refund recorded as -12.5 and one recorded
     * as 12.5 read back the same.
     */
    private double totalRefundAmt;//所有支付退款金额	所有支付退款的总金额
    private double totalDiscountableAmt;//所有支付可参与折扣的总金额	满足折扣条件后的总金额
    private double totalTradeFee;//支付手续费	支付机构返还的支付手续费
    /**
     * Held exactly as set; the class does not subtract totalTradeFee from any amount to produce
     * it.
     */
    private double totalSettleAmt;//实际结算金额 	实际结算金额 实际结算金额 =订单实际收入金额 - 手续费

    // 微信支付部分
    private int wechatTradeCnt;// 微信支付	微信支付总笔数
    /**
     * WeChat counts follow the same rule as the member ones: plain ints, 0 until set, none derived
     * from another field.
     */
    private int wechatOrderCnt;// 微信下单	微信下单总笔数
    private int wechatDiscountableCnt;// 微信可参生日优惠的订单笔数
    private int wechatRefundCnt;// 微信退款	微信退款总笔数

    /**
     * WeChat amounts are doubles held as set; only wechatRefundAmt is altered on read.
     */
    private double wechatTradeAmt;// 微信支付	微信支付总金额（流水）
    private double wechatOrderAmt;// 微信下单	微信下单总金额
    private double wechatDiscountableAmt;// 微信可参与折扣的总金额	微信可参与折扣的总金额
    /**
     * Read back through Math.abs in getWechatRefundAmt.
     */
    private double wechatRefundAmt;// 微信退款总金额	微信退款总金额
    private double wechatTradeFee;// 微信支付手续费	微信支付手续费
    /**
     * Like totalSettleAmt, this is set from outside and not computed from wechatTradeFee.
     */
    private double wechatSettleAmt;// 实际结算金额 	微信实际结算金额 实际结算金额 =扣减手续费后金额

    //支付宝支付
    private int alipayTradeCnt;//支付宝交易总笔数
    /**
     * Alipay counts mirror the WeChat group field for field, with no cross-check between a group
     * and the totals.
     */
    private int alipayOrderCnt;//支付宝下单总笔数
    private int alipayDiscountableCnt;//支付宝可参生日优惠的订单笔数
    private int alipayRefundCnt;//支付宝退款总笔数

    /**
     * Alipay amounts are held as set; only alipayRefundAmt is altered on read.
     */
    private double alipayTradeAmt;//支付宝交易总金额（流水）
    private double alipayOrderAmt;//支付宝下单总金额
    private double alipayDiscountableAmt;//支付宝可参与优惠的总金额
    /**
     * Read back through Math.abs in getAlipayRefundAmt.
     */
    private double alipayRefundAmt;//支付宝退款总金额
    private double alipayTradeFee;//支付宝支付手续费
    /**
     * Set from outside; alipayTradeFee is not subtracted here.
     */
    private double alipaySettleAmt;//实际结算金额


    /**
     * Leaves string fields null, numeric fields 0 and isCheck false; callers fill the row through
     * the setters.
     */
    public StatisticsList() {
    }


    public String getCashierId() {
        return cashierId;
    }


    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }


    public String getCashierName() {
        return cashierName;
    }


    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }


    public String getSignInTime() {
        return signInTime;
    }


    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }


    public String getSignOutTime() {
        return signOutTime;
    }


    public void setSignOutTime(String signOutTime) {
        this.signOutTime = signOutTime;
    }


    /**
     * The field starts false, so a new row is unselected until setCheck(true) is called; selection
     * plays no part in ordering.
     */
    public boolean isCheck() {
        return isCheck;
    }


    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }


    public String getOperatorId() {
        return operatorId;
    }


    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }


    public String getOperatorName() {
        return operatorName;
    }


    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }


    public String getMerchantCode() {
        return merchantCode;
    }


    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }


    public String getMerchantName() {
        return merchantName;
    }


    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }


    public int getMemberTradeCnt() {
        return memberTradeCnt;
    }


    public void setMemberTradeCnt(int memberTradeCnt) {
        this.memberTradeCnt = memberTradeCnt;
    }


    public double getMemberTradeAmt() {
        return memberTradeAmt;
    }


    public void setMemberTradeAmt(double memberTradeAmt) {
        this.memberTradeAmt = memberTradeAmt;
    }


    public int getWechatDiscountableCnt() {
        return wechatDiscountableCnt;
    }


    public void setWechatDiscountableCnt(int wechatDiscountableCnt) {
        this.wechatDiscountableCnt = wechatDiscountableCnt;
    }


    public double getTotalOrderAmt() {
        return totalOrderAmt;
    }


    public void setTotalOrderAmt(double totalOrderAmt) {
        this.totalOrderAmt = totalOrderAmt;
    }


    public int getTotalOrderCnt() {
        return totalOrderCnt;
    }


    public void setTotalOrderCnt(int totalOrderCnt) {
        this.totalOrderCnt = totalOrderCnt;
    }


    public double getTotalTradeAmt() {
        return totalTradeAmt;
    }


    public void setTotalTradeAmt(double totalTradeAmt) {
        this.totalTradeAmt = totalTradeAmt;
    }


    public int getTotalTradeCnt() {
        return totalTradeCnt;
    }


    public void setTotalTradeCnt(int totalTradeCnt) {
        this.totalTradeCnt = totalTradeCnt;
    }


    /**
     * Returns Math.abs of the stored value: after setTotalRefundAmt(-12.5) this returns 12.5, so a
     * negative amount does not survive a set followed by a get.
     */
    public double getTotalRefundAmt() {
        return Math.abs(totalRefundAmt);
    }


    /**
     * Stores the sign unchanged; only the getter drops it.
     */
    public void setTotalRefundAmt(double totalRefundAmt) {
        this.totalRefundAmt = totalRefundAmt;
    }


    public int getTotalRefundCnt() {
        return totalRefundCnt;
    }


    public void setTotalRefundCnt(int totalRefundCnt) {
        this.totalRefundCnt = totalRefundCnt;
    }


    public double getTotalDiscountableAmt() {
        return totalDiscountableAmt;
    }


    public void setTotalDiscountableAmt(double totalDiscountableAmt) {
        this.totalDiscountableAmt = totalDiscountableAmt;
    }


    public int getTotalDiscountableCnt() {
        return totalDiscountableCnt;
    }


    public void setTotalDiscountableCnt(int totalDiscountableCnt) {
        this.totalDiscountableCnt = totalDiscountableCnt;
    }


    public double getTotalTradeFee() {
        return totalTradeFee;
    }


    public void setTotalTradeFee(double totalTradeFee) {
        this.totalTradeFee = totalTradeFee;
    }


    public double getTotalSettleAmt() {
        return totalSettleAmt;
    }


    public void setTotalSettleAmt(double totalSettleAmt) {
        this.totalSettleAmt = totalSettleAmt;
    }


    public double getWechatOrderAmt() {
        return wechatOrderAmt;
    }


    public void setWechatOrderAmt(double wechatOrderAmt) {
        this.wechatOrderAmt = wechatOrderAmt;
    }


    public int getWechatOrderCnt() {
        return wechatOrderCnt;
    }


    public void setWechatOrderCnt(int wechatOrderCnt) {
        this.wechatOrderCnt = wechatOrderCnt;
    }


    public double getWechatTradeAmt() {
        return wechatTradeAmt;
    }


    public void setWechatTradeAmt(double wechatTradeAmt) {
        this.wechatTradeAmt = wechatTradeAmt;
    }


    public int getWechatTradeCnt() {
        return wechatTradeCnt;
    }


    public void setWechatTradeCnt(int wechatTradeCnt) {
        this.wechatTradeCnt = wechatTradeCnt;
    }


    public double getWechatDiscountableAmt() {
        return wechatDiscountableAmt;
    }


    public void setWechatDiscountableAmt(double wechatDiscountableAmt) {
        this.wechatDiscountableAmt = wechatDiscountableAmt;
    }


    /**
     * Same absolute-value rule as getTotalRefundAmt: a stored -8.0 reads back as 8.0.
     */
    public double getWechatRefundAmt() {
        return Math.abs(wechatRefundAmt);
    }


    public void setWechatRefundAmt(double wechatRefundAmt) {
        this.wechatRefundAmt = wechatRefundAmt;
    }


    public int getWechatRefundCnt() {
        return wechatRefundCnt;
    }


    public void setWechatRefundCnt(int wechatRefundCnt) {
        this.wechatRefundCnt = wechatRefundCnt;
    }


    /**
     * Fees are returned as set, without the absolute-value step applied to refunds.
     */
    public double getWechatTradeFee() {
        return wechatTradeFee;
    }


    public void setWechatTradeFee(double wechatTradeFee) {
        this.wechatTradeFee = wechatTradeFee;
    }


    public double getWechatSettleAmt() {
        return wechatSettleAmt;
    }


    public void setWechatSettleAmt(double wechatSettleAmt) {
        this.wechatSettleAmt = wechatSettleAmt;
    }


    public double getAlipayOrderAmt() {
        return alipayOrderAmt;
    }


    public void setAlipayOrderAmt(double alipayOrderAmt) {
        this.alipayOrderAmt = alipayOrderAmt;
    }


    public int getAlipayOrderCnt() {
        return alipayOrderCnt;
    }


    public void setAlipayOrderCnt(int alipayOrderCnt) {
        this.alipayOrderCnt = alipayOrderCnt;
    }


    public double getAlipayTradeAmt() {
        return alipayTradeAmt;
    }


    public void setAlipayTradeAmt(double alipayTradeAmt) {
        this.alipayTradeAmt = alipayTradeAmt;
    }


    public int getAlipayTradeCnt() {
        return alipayTradeCnt;
    }


    public void setAlipayTradeCnt(int alipayTradeCnt) {
        this.alipayTradeCnt = alipayTradeCnt;
    }


    public double getAlipayDiscountableAmt() {
        return alipayDiscountableAmt;
    }


    public void setAlipayDiscountableAmt(double alipayDiscountableAmt) {
        this.alipayDiscountableAmt = alipayDiscountableAmt;
    }


    public int getAlipayDiscountableCnt() {
        return alipayDiscountableCnt;
    }


    public void setAlipayDiscountableCnt(int alipayDiscountableCnt) {
        this.alipayDiscountableCnt = alipayDiscountableCnt;
    }


    /**
     * Math.abs applies here as well, so a stored -20.0 reads back as 20.0.
     */
    public double getAlipayRefundAmt() {
        return Math.abs(alipayRefundAmt);
    }


    public void setAlipayRefundAmt(double alipayRefundAmt) {
        this.alipayRefundAmt = alipayRefundAmt;
    }


    public int getAlipayRefundCnt() {
        return alipayRefundCnt;
    }


    public void setAlipayRefundCnt(int alipayRefundCnt) {
        this.alipayRefundCnt = alipayRefundCnt;
    }


    public double getAlipayTradeFee() {
        return alipayTradeFee;
    }


    public void setAlipayTradeFee(double alipayTradeFee) {
        this.alipayTradeFee = alipayTradeFee;
    }


    public double getAlipaySettleAmt() {
        return alipaySettleAmt;
    }


    public void setAlipaySettleAmt(double alipaySettleAmt) {
        this.alipaySettleAmt = alipaySettleAmt;
    }


    public double getMemberOrderAmt() {
        return memberOrderAmt;
    }


    public void setMemberOrderAmt(double memberOrderAmt) {
        this.memberOrderAmt = memberOrderAmt;
    }


    public int getMemberOrderCnt() {
        return memberOrderCnt;
    }


    public void setMemberOrderCnt(int memberOrderCnt) {
        this.memberOrderCnt = memberOrderCnt;
    }


    public double getMemberActualAmt() {
        return memberActualAmt;
    }


    public void setMemberActualAmt(double memberActualAmt) {
        this.memberActualAmt = memberActualAmt;
    }


    public int getMemberActualCnt() {
        return memberActualCnt;
    }


    public void setMemberActualCnt(int memberActualCnt) {
        this.memberActualCnt = memberActualCnt;
    }


    public double getMemberGiveAmt() {
        return memberGiveAmt;
    }


    public void setMemberGiveAmt(double memberGiveAmt) {
        this.memberGiveAmt = memberGiveAmt;
    }


    public int getMemberGiveCnt() {
        return memberGiveCnt;
    }


    public void setMemberGiveCnt(int memberGiveCnt) {
        this.memberGiveCnt = memberGiveCnt;
    }


    public double getMemberDiscountableAmt() {
        return memberDiscountableAmt;
    }


    public void setMemberDiscountableAmt(double memberDiscountableAmt) {
        this.memberDiscountableAmt = memberDiscountableAmt;
    }


    public int getMemberDiscountableCnt() {
        return memberDiscountableCnt;
    }


    public void setMemberDiscountableCnt(int memberDiscountableCnt) {
        this.memberDiscountableCnt = memberDiscountableCnt;
    }


    /**
     * The member refund amount is read as its absolute value, while the matching count from
     * getMemberRefundCnt keeps its sign.
     */
    public double getMemberRefundAmt() {
        return Math.abs(memberRefundAmt);
    }


    public void setMemberRefundAmt(double memberRefundAmt) {
        this.memberRefundAmt = memberRefundAmt;
    }


    public int getMemberRefundCnt() {
        return memberRefundCnt;
    }


    public void setMemberRefundCnt(int memberRefundCnt) {
        this.memberRefundCnt = memberRefundCnt;
    }


    /**
     * Absolute value of the stored actual refund amount.
     */
    public double getMemberRefundActualAmt() {
        return Math.abs(memberRefundActualAmt);
    }


    public void setMemberRefundActualAmt(double memberRefundActualAmt) {
        this.memberRefundActualAmt = memberRefundActualAmt;
    }


    public int getMemberRefundActualCnt() {
        return memberRefundActualCnt;
    }


    public void setMemberRefundActualCnt(int memberRefundActualCnt) {
        this.memberRefundActualCnt = memberRefundActualCnt;
    }


    /**
     * Absolute value of the stored refund give amount; all three member refund amounts drop their
     * sign on read.
     */
    public double getMemberRefundGiveAmt() {
        return Math.abs(memberRefundGiveAmt);
    }


    public void setMemberRefundGiveAmt(double memberRefundGiveAmt) {
        this.memberRefundGiveAmt = memberRefundGiveAmt;
    }


    public int getMemberRefundGiveCnt() {
        return memberRefundGiveCnt;
    }


    public void setMemberRefundGiveCnt(int memberRefundGiveCnt) {
        this.memberRefundGiveCnt = memberRefundGiveCnt;
    }


    /**
     * Orders rows by sign-out time parsed with DateUtil.SIGN_TIME_FORMAT, latest first. Sign-in time and the
     * amounts play no part in the order.
     */
    @Override
    public int compareTo(StatisticsList another) {
        // Both start as null so the compiler sees them assigned before the try; the catch returns
        // before either one is used.
        Date thisDate = null;
        Date anotherDate = null;
        try {
            thisDate = DateUtil.SIGN_TIME_FORMAT.parse(this.getSignOutTime());
            // Both times are parsed before comparing, so a bad value on either side ends in the
            // catch below.
            anotherDate = DateUtil.SIGN_TIME_FORMAT.parse(another.getSignOutTime());

        } catch (ParseException e) {
            // An unparseable time on either row gives 0, so such a row ties with every row. Its
            // place after sorting then depends on the sort used and on the input order.
            return 0;
        }
        // A row that signed out at 10:00 returns 1 against one that signed out at 12:00, so the 12:00
        // row sorts ahead of it. Rows with the same time compare as equal.
        return anotherDate.compareTo(thisDate);//降序
    }
}
