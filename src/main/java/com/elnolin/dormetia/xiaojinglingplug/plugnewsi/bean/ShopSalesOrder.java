/*
 * Sales order record with the same fields as AppTradeOrderInfo, except that the refund remark and
 * refund amount are named rmk02 and backAmt and the times are millisecond counts as text. It has
 * setters but no getters, so values set here are read only by code that accesses fields directly.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * 销售单，时间为毫秒数的文本
 */
public class ShopSalesOrder {
    private String orderNo;
    /**
     * Amounts are strings, and each setter stores its value unchanged, without parsing or
     * checking.
     */
    private String totalAmt;
    private String realAmt;
    /**
     * Time fields hold millisecond counts as strings, so parse them with Long.parseLong before
     * use.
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
    /**
     * rmk02 holds what AppTradeOrderInfo calls refundRmk, so copying between the two by name would
     * skip it.
     */
    private String rmk02;// 退款备注
    private String discountAmt;
    /**
     * backAmt holds what AppTradeOrderInfo calls refundAmt, which also breaks a copy matched by
     * name.
     */
    private String backAmt;// 退款金额
    private String status;
    private String receiveMethod;
    private String approveStatus;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setRealAmt(String realAmt) {
        this.realAmt = realAmt;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public void setCreatorNo(String creatorNo) {
        this.creatorNo = creatorNo;
    }

    public void setCreatorCn(String creatorCn) {
        this.creatorCn = creatorCn;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setModifierNo(String modifierNo) {
        this.modifierNo = modifierNo;
    }

    public void setModifierCn(String modifierCn) {
        this.modifierCn = modifierCn;
    }

    public void setGmtCashed(String gmtCashed) {
        this.gmtCashed = gmtCashed;
    }

    public void setCashierNo(String cashierNo) {
        this.cashierNo = cashierNo;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    public void setRmk02(String rmk02) {
        this.rmk02 = rmk02;
    }

    public void setDiscountAmt(String discountAmt) {
        this.discountAmt = discountAmt;
    }

    public void setBackAmt(String backAmt) {
        this.backAmt = backAmt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReceiveMethod(String receiveMethod) {
        this.receiveMethod = receiveMethod;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }
}
