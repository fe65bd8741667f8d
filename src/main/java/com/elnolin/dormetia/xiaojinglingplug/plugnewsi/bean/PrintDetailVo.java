/*
 * Serializable bean holding the values printed on an order receipt: order and desk numbers, times,
 * amounts, customer and delivery details, terminal data and a reprint flag. Every instance field
 * except isPrintAgin is a String, stored exactly as given. getCashierName is the only accessor
 * with logic: it prefers the merchant name from the application's login object over the stored
 * cashier name, reading that shared state at call time.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;

import java.io.Serializable;

public class PrintDetailVo implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible field
     * changes. Changing this number makes existing serialized PrintDetailVo data fail to load.
     */
    private static final long serialVersionUID = -902287794107852589L;
    /**
     * Field names beginning with "get" produce accessors named getGetNo and getGetTime, and bean
     * tools see the properties as getNo and getTime.
     */
    private String getNo;
    private String deskNo;
    private String isPay;
    private String getTime;
    private String orderNo;
    /**
     * Amounts such as totalAmt, zeroAmt, receiveAmt and disCharge are kept as preformatted text.
     * Any rounding or currency formatting must happen before they are set.
     */
    private String totalAmt;
    private String rateStr;
    private String value;
    private String zeroAmt;
    private String discountRmk;
    private String receiveAmt;
    private String rmks;
    /**
     * saleDate, getTime, expectTime and tihuoTime are plain Strings with no format check, so the
     * printed text is exactly what the caller set.
     */
    private String saleDate;
    private String orderWay;
    private String oldDeskNo;
    private String receiptType;
    private String expectTime;
    private String disCharge;
    private String address;
    private String customerName;
    private String customerTel;
    /**
     * realGetMoney, change and balance are independent text values. Nothing here computes change
     * from realGetMoney and totalAmt, so the caller must fill them consistently.
     */
    private String realGetMoney;
    private String change;
    private String balance;
    private String operateCn;
    private String type;
    /**
     * A primitive boolean, so it starts false. Its accessors are isPrintAgin and setPrintAgin, so
     * bean tools see the property as printAgin.
     */
    private boolean isPrintAgin;
    private String receiptTitle;
    private String cashierName;

    private String terminalNo;
    private String terminalName;

    private String peopleNum;
    private String zitiNo;
    private String tihuoTime;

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

    public boolean isPrintAgin() {
        return isPrintAgin;
    }

    public void setPrintAgin(boolean isPrintAgin) {
        this.isPrintAgin = isPrintAgin;
    }

    public String getReceiptTitle() {
        return receiptTitle;
    }

    public void setReceiptTitle(String receiptTitle) {
        this.receiptTitle = receiptTitle;
    }

    public String getOperateCn() {
        return operateCn;
    }

    public void setOperateCn(String operateCn) {
        this.operateCn = operateCn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPeopleNum() {
        return peopleNum;
    }
    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }
    public String getZitiNo() {
        return zitiNo;
    }
    public void setZitiNo(String zitiNo) {
        this.zitiNo = zitiNo;
    }
    public String getTihuoTime() {
        return tihuoTime;
    }
    public void setTihuoTime(String tihuoTime) {
        this.tihuoTime = tihuoTime;
    }
    public String getIsPay() {
        return isPay;
    }
    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }
    public String getDeskNo() {
        return deskNo;
    }
    public void setDeskNo(String deskNo) {
        this.deskNo = deskNo;
    }
    public String getGetNo() {
        return getNo;
    }
    public void setGetNo(String getNo) {
        this.getNo = getNo;
    }
    public String getGetTime() {
        return getTime;
    }
    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }
    public String getOrderNo() {
        return orderNo;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    /**
     * Reads MyApplication.application.newSi_Login on every call and returns its merchant name. The
     * stored cashierName is returned only when that chain throws, for instance a
     * NullPointerException while no login object is present. If the login exists but its merchant
     * name is null, null is returned and the stored name is ignored, so setCashierName has no
     * visible effect while someone is logged in.
     */
    public String getCashierName() {
        try {
            return MyApplication.application.newSi_Login.getMerchantName();
        } catch (Exception e) {
            // no login info available; fall back to the stored name
        }
        return cashierName;
    }
    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }
    public String getTotalAmt() {
        return totalAmt;
    }
    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }
    public String getRateStr() {
        return rateStr;
    }
    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getZeroAmt() {
        return zeroAmt;
    }
    public void setZeroAmt(String zeroAmt) {
        this.zeroAmt = zeroAmt;
    }
    public String getDiscountRmk() {
        return discountRmk;
    }
    public void setDiscountRmk(String discountRmk) {
        this.discountRmk = discountRmk;
    }
    public String getReceiveAmt() {
        return receiveAmt;
    }
    public void setReceiveAmt(String receiveAmt) {
        this.receiveAmt = receiveAmt;
    }

    public String getSaleDate() {
        return saleDate;
    }
    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }
    public String getRmks() {
        return rmks;
    }
    public void setRmks(String rmks) {
        this.rmks = rmks;
    }
    public String getOrderWay() {
        return orderWay;
    }
    public void setOrderWay(String orderWay) {
        this.orderWay = orderWay;
    }
    public String getOldDeskNo() {
        return oldDeskNo;
    }
    public void setOldDeskNo(String oldDeskNo) {
        this.oldDeskNo = oldDeskNo;
    }
    public String getReceiptType() {
        return receiptType;
    }
    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }
    public String getExpectTime() {
        return expectTime;
    }
    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }
    public String getDisCharge() {
        return disCharge;
    }
    public void setDisCharge(String disCharge) {
        this.disCharge = disCharge;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getCustomerName() {
        return customerName;
    }
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
    public String getCustomerTel() {
        return customerTel;
    }
    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }
    public String getRealGetMoney() {
        return realGetMoney;
    }
    public void setRealGetMoney(String realGetMoney) {
        this.realGetMoney = realGetMoney;
    }
    public String getChange() {
        return change;
    }
    public void setChange(String change) {
        this.change = change;
    }
    public String getBalance() {
        return balance;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }
}
