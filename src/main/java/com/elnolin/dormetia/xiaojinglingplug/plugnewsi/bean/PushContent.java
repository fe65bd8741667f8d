/*
 * Mutable holder for a pushed payment message, filled through setters. Compared with NewSi_Pay it
 * uses the names orderNo, tradeTime and discountableAmount and an int pay type, so any conversion
 * has to map each field explicitly.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * MQTT 推送的支付消息，由 SomeUtils.toNewSi_Pay 转为 NewSi_Pay
 */
public class PushContent {
    private String orderNo;// 订单号
    /**
     * Named discountableAmount here but discountAmount in NewSi_Pay, so a copy matched by name
     * would not carry it across.
     */
    private double discountableAmount;// 优惠金额
    private double totalAmount;// 总金额
    private double receiptAmount;// 实收金额
    /**
     * No time format is defined for tradeTime in this class.
     */
    private String tradeTime;// 交易时间
    private String cashierName;// 收银员
    private String merchantName;// 商户名
    /**
     * An int defaults to 0 when a message omits it, which reads the same as the first code in the
     * note.
     */
    private int payType;// 支付方式 0微信、1支付宝、2会员卡

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getDiscountableAmount() {
        return discountableAmount;
    }

    public void setDiscountableAmount(double discountableAmount) {
        this.discountableAmount = discountableAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
