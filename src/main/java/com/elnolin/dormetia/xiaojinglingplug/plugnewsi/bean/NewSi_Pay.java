/*
 * Serializable order record used for the pay, query and bill data, with amounts as doubles and
 * status and pay type as code strings. It extends BaseNewSi, which adds no fields and supplies
 * Serializable. The extra printAgin flag marks a reprint.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * 订单：网关 pay、pay/query 和 bill 的 orderDetails 返回的字段，金额单位为元
 */
public class NewSi_Pay extends BaseNewSi {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 4206193530914386817L;
    private String outTradeNo;// 商户订单号
    /**
     * Amounts are doubles, so a sum such as 0.1 + 0.2 is not exactly 0.3; round or format before
     * display or comparison.
     */
    private double totalAmount;// 总金额
    private double discountAmount;// 优惠金额
    private double receiptAmount;// 实收金额
    private String payType;// WXPAY/ALIPAY/MPAY
    private String orderStatus;// SUCCESS/NOTPAY/REFUND/CLOSED/REVOKED
    /**
     * payTime is compact yyyyMMddHHmmss text, unlike the dash-separated times in
     * AppTradeOrderInfo.
     */
    private String payTime;// 支付时间 yyyyMMddHHmmss
    private String orderRemark;// 订单备注
    private String cashierName;// 收银员
    private String merchantName;// 商户名
    /**
     * Defaults to false. The getter uses the is prefix for booleans, so bean tools see the
     * property as printAgin.
     */
    private boolean printAgin;// 是否重印

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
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

    public boolean isPrintAgin() {
        return printAgin;
    }

    public void setPrintAgin(boolean printAgin) {
        this.printAgin = printAgin;
    }
}
