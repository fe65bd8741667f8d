/*
 * Holds one shift record: merchant, department, cashier and terminal identifiers and names, four
 * gmt* values held as strings, and a count and amount for each channel, for refunds per channel
 * and for whole-order discounts. Every field is private with a plain getter and setter. No field
 * has an initializer, and nothing is checked or derived. Each value is therefore null until set
 * and stays exactly as stored. Unlike the LoginShift totals, which start at zero, these must be
 * null-checked before any arithmetic.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import java.math.BigDecimal;

public class LoginShiftDetail {
    /**
     * id is a boxed Integer rather than int, so "not set" (null) can be told apart from 0. The
     * same holds for every count below.
     */
    private Integer id;
    private String merchantNo;
    private String merchantName;
    private String departmentNo;
    private String departmentName;
    /**
     * The local and server values are separate strings with no format enforced here, so a caller
     * comparing them has to parse both.
     */
    private String gmtLocalLogin;
    private String gmtLocalLogout;
    private String gmtServerLogin;
    private String gmtServerLogout;
    private String cashierName;
    private String cashierNo;
    private String terminalNo;
    private String terminalName;
    /**
     * orderAmt and totalAmt are independent. Neither is computed from the other or from the
     * channel amounts, so a caller that needs them to agree must set both.
     */
    private BigDecimal orderAmt;
    private Integer orderNum;
    private BigDecimal totalAmt;
    /**
     * Channel fields come in amount and count pairs, such as posAmt with posNum and aliAmt with
     * aliNum. Each setter changes one side only, so a change to one side needs a matching change
     * to the other.
     */
    private BigDecimal posAmt;
    private Integer posNum;
    private BigDecimal aliAmt;
    private Integer aliNum;
    private BigDecimal cashAmt;
    private Integer cashNum;
    private BigDecimal wxAmt;
    private Integer wxNum;
    private BigDecimal memberAmt;
    private Integer memberNum;
    private Integer redNum;
    private BigDecimal redAmt;
    /**
     * The allRefund pair is stored, not summed from the per-channel refunds. For example,
     * cashRefundNum 2 and posRefundNum 1 do not make allRefundNum 3 unless a caller sets it to 3.
     */
    private Integer allRefundNum;
    private BigDecimal allRefundAmt;
    private BigDecimal cashRefundAmt;
    private Integer cashRefundNum;
    private BigDecimal posRefundAmt;
    private Integer posRefundNum;
    private BigDecimal aliRefundAmt;
    private Integer aliRefundNum;
    private BigDecimal wxRefundAmt;
    private Integer wxRefundNum;
    private BigDecimal memberRefundAmt;
    private Integer memberRefundNum;
    /**
     * gmtCreated is not filled in when the object is constructed; it stays null until
     * setGmtCreated is called.
     */
    private String gmtCreated;
    /**
     * The discount pair starts null like every other field, not at zero.
     */
    private BigDecimal allDiscountAmt;
    private Integer allDiscountNum;

    /**
     * The getter returns the boxed value, so int id = d.getId() throws NullPointerException while
     * id is unset.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getGmtLocalLogin() {
        return gmtLocalLogin;
    }

    public void setGmtLocalLogin(String gmtLocalLogin) {
        this.gmtLocalLogin = gmtLocalLogin;
    }

    public String getGmtLocalLogout() {
        return gmtLocalLogout;
    }

    public void setGmtLocalLogout(String gmtLocalLogout) {
        this.gmtLocalLogout = gmtLocalLogout;
    }

    public String getGmtServerLogin() {
        return gmtServerLogin;
    }

    public void setGmtServerLogin(String gmtServerLogin) {
        this.gmtServerLogin = gmtServerLogin;
    }

    public String getGmtServerLogout() {
        return gmtServerLogout;
    }

    public void setGmtServerLogout(String gmtServerLogout) {
        this.gmtServerLogout = gmtServerLogout;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getCashierNo() {
        return cashierNo;
    }

    public void setCashierNo(String cashierNo) {
        this.cashierNo = cashierNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    /**
     * The stored BigDecimal itself is returned. BigDecimal is immutable, so a caller cannot change
     * the held amount through it and can only replace it with setOrderAmt.
     */
    public BigDecimal getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(BigDecimal orderAmt) {
        this.orderAmt = orderAmt;
    }

    /**
     * Guard a count before arithmetic, e.g. getOrderNum() == null ? 0 : getOrderNum(). An unset
     * count would otherwise throw when unboxed.
     */
    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    /**
     * The scale is kept as given. new BigDecimal("1.0") and new BigDecimal("1.00") are not equal
     * under equals(), though compareTo returns 0. Compare amounts from this class with compareTo.
     */
    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public BigDecimal getPosAmt() {
        return posAmt;
    }

    public void setPosAmt(BigDecimal posAmt) {
        this.posAmt = posAmt;
    }

    public Integer getPosNum() {
        return posNum;
    }

    public void setPosNum(Integer posNum) {
        this.posNum = posNum;
    }

    public BigDecimal getAliAmt() {
        return aliAmt;
    }

    public void setAliAmt(BigDecimal aliAmt) {
        this.aliAmt = aliAmt;
    }

    public Integer getAliNum() {
        return aliNum;
    }

    public void setAliNum(Integer aliNum) {
        this.aliNum = aliNum;
    }

    public BigDecimal getCashAmt() {
        return cashAmt;
    }

    public void setCashAmt(BigDecimal cashAmt) {
        this.cashAmt = cashAmt;
    }

    public Integer getCashNum() {
        return cashNum;
    }

    /**
     * setCashNum(null) is accepted and puts the count back into the unset state. Every other
     * setter behaves the same way.
     */
    public void setCashNum(Integer cashNum) {
        this.cashNum = cashNum;
    }

    public BigDecimal getWxAmt() {
        return wxAmt;
    }

    public void setWxAmt(BigDecimal wxAmt) {
        this.wxAmt = wxAmt;
    }

    public Integer getWxNum() {
        return wxNum;
    }

    public void setWxNum(Integer wxNum) {
        this.wxNum = wxNum;
    }

    public BigDecimal getMemberAmt() {
        return memberAmt;
    }

    public void setMemberAmt(BigDecimal memberAmt) {
        this.memberAmt = memberAmt;
    }

    public Integer getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(Integer memberNum) {
        this.memberNum = memberNum;
    }

    public Integer getRedNum() {
        return redNum;
    }

    public void setRedNum(Integer redNum) {
        this.redNum = redNum;
    }

    public BigDecimal getRedAmt() {
        return redAmt;
    }

    public void setRedAmt(BigDecimal redAmt) {
        this.redAmt = redAmt;
    }

    public Integer getAllRefundNum() {
        return allRefundNum;
    }

    public void setAllRefundNum(Integer allRefundNum) {
        this.allRefundNum = allRefundNum;
    }

    /**
     * Calling getAllRefundAmt().add(x) on a record whose refund total was never set throws
     * NullPointerException, because the field has no zero default.
     */
    public BigDecimal getAllRefundAmt() {
        return allRefundAmt;
    }

    public void setAllRefundAmt(BigDecimal allRefundAmt) {
        this.allRefundAmt = allRefundAmt;
    }

    public BigDecimal getCashRefundAmt() {
        return cashRefundAmt;
    }

    public void setCashRefundAmt(BigDecimal cashRefundAmt) {
        this.cashRefundAmt = cashRefundAmt;
    }

    public Integer getCashRefundNum() {
        return cashRefundNum;
    }

    public void setCashRefundNum(Integer cashRefundNum) {
        this.cashRefundNum = cashRefundNum;
    }

    public BigDecimal getPosRefundAmt() {
        return posRefundAmt;
    }

    public void setPosRefundAmt(BigDecimal posRefundAmt) {
        this.posRefundAmt = posRefundAmt;
    }

    public Integer getPosRefundNum() {
        return posRefundNum;
    }

    public void setPosRefundNum(Integer posRefundNum) {
        this.posRefundNum = posRefundNum;
    }

    public BigDecimal getAliRefundAmt() {
        return aliRefundAmt;
    }

    public void setAliRefundAmt(BigDecimal aliRefundAmt) {
        this.aliRefundAmt = aliRefundAmt;
    }

    public Integer getAliRefundNum() {
        return aliRefundNum;
    }

    public void setAliRefundNum(Integer aliRefundNum) {
        this.aliRefundNum = aliRefundNum;
    }

    public BigDecimal getWxRefundAmt() {
        return wxRefundAmt;
    }

    public void setWxRefundAmt(BigDecimal wxRefundAmt) {
        this.wxRefundAmt = wxRefundAmt;
    }

    public Integer getWxRefundNum() {
        return wxRefundNum;
    }

    public void setWxRefundNum(Integer wxRefundNum) {
        this.wxRefundNum = wxRefundNum;
    }

    public BigDecimal getMemberRefundAmt() {
        return memberRefundAmt;
    }

    public void setMemberRefundAmt(BigDecimal memberRefundAmt) {
        this.memberRefundAmt = memberRefundAmt;
    }

    public Integer getMemberRefundNum() {
        return memberRefundNum;
    }

    public void setMemberRefundNum(Integer memberRefundNum) {
        this.memberRefundNum = memberRefundNum;
    }

    /**
     * The string is returned exactly as stored, with no parsing or formatting.
     */
    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public BigDecimal getAllDiscountAmt() {
        return allDiscountAmt;
    }

    public void setAllDiscountAmt(BigDecimal allDiscountAmt) {
        this.allDiscountAmt = allDiscountAmt;
    }

    /**
     * This is the last count in the record. Like the others it may be null, so unbox it only after
     * a check.
     */
    public Integer getAllDiscountNum() {
        return allDiscountNum;
    }

    public void setAllDiscountNum(Integer allDiscountNum) {
        this.allDiscountNum = allDiscountNum;
    }
}
