/*
 * Order record that keeps every field, amounts included, as text, with getters only. There are no
 * setters or constructor arguments, so every field stays null unless it is filled by field-level
 * access.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * 交易订单，时间为 yyyy-MM-dd HH:mm:ss
 */
public class AppTradeOrderInfo {
    private String orderNo;
    /**
     * Amounts are strings, so totalAmt, realAmt, discountAmt and refundAmt all need parsing before
     * any arithmetic.
     */
    private String totalAmt;
    private String realAmt;
    /**
     * The created, modified and cashed times each pair with the number and name fields that follow
     * them.
     */
    private String gmtCreated;
    private String creatorNo;
    private String creatorCn;
    private String gmtModified;
    private String modifierNo;
    private String modifierCn;
    private String gmtCashed;
    private String cashierNo;
    private String cashierName;
    private String terminalNo;
    private String terminalName;
    private String rmk;
    private String refundRmk;// 退款备注
    private String discountAmt;
    private String refundAmt;// 退款金额
    /**
     * status, receiveMethod and approveStatus have no values defined in this class and compare
     * only as text.
     */
    private String status;
    private String receiveMethod;
    private String approveStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getRealAmt() {
        return realAmt;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public String getCreatorNo() {
        return creatorNo;
    }

    public String getCreatorCn() {
        return creatorCn;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getModifierNo() {
        return modifierNo;
    }

    public String getModifierCn() {
        return modifierCn;
    }

    public String getGmtCashed() {
        return gmtCashed;
    }

    public String getCashierNo() {
        return cashierNo;
    }

    public String getCashierName() {
        return cashierName;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getRmk() {
        return rmk;
    }

    public String getRefundRmk() {
        return refundRmk;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }

    public String getRefundAmt() {
        return refundAmt;
    }

    public String getStatus() {
        return status;
    }

    public String getReceiveMethod() {
        return receiveMethod;
    }

    public String getApproveStatus() {
        return approveStatus;
    }
}
