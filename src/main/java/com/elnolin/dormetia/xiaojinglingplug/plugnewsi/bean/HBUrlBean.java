/*
 * Holds ten string values together. They are set all at once by the constructor and read or
 * replaced one at a time through getters and setters. Nothing is checked or converted: a
 * number-like value such as totalPay stays the string it was given, and null is accepted for every
 * field.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

public class HBUrlBean {

    /**
     * These fields have no access modifier, so any class in this package can read and write them
     * directly, without going through the accessors.
     */
    String  superiorMerchantId;
    String  totalPay;
    String  shopNo;
    String  dataSource;

    String  dateKey;
    String  padKey;
    String  caNo;
    String  caName;
    String  redStatus;
    /**
     * This is the only field with an underscore in its name, and its accessors keep it, as in
     * getTrade_source. Its property name is therefore trade_source, unlike the camel-case names of
     * the other nine fields.
     */
    String  trade_source;

    public String getTrade_source() {
        return trade_source;
    }

    public void setTrade_source(String trade_source) {
        this.trade_source = trade_source;
    }

    public String getSuperiorMerchantId() {
        return superiorMerchantId;
    }

    public void setSuperiorMerchantId(String superiorMerchantId) {
        this.superiorMerchantId = superiorMerchantId;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDateKey() {
        return dateKey;
    }

    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    public String getPadKey() {
        return padKey;
    }

    public void setPadKey(String padKey) {
        this.padKey = padKey;
    }

    public String getCaNo() {
        return caNo;
    }

    public void setCaNo(String caNo) {
        this.caNo = caNo;
    }

    public String getCaName() {
        return caName;
    }

    public void setCaName(String caName) {
        this.caName = caName;
    }

    public String getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(String redStatus) {
        this.redStatus = redStatus;
    }

    /**
     * This is the only constructor, so no empty instance can be made. All ten values are passed
     * positionally in the order shown, with trade_source last. Every parameter is a String, so
     * swapping two arguments still compiles and stores each value in the wrong field.
     */
    public HBUrlBean(String superiorMerchantId, String totalPay, String shopNo, String dataSource, String dateKey, String padKey, String caNo, String caName, String redStatus,String trade_source) {
        this.superiorMerchantId = superiorMerchantId;
        this.totalPay = totalPay;
        this.shopNo = shopNo;
        this.dataSource = dataSource;
        this.dateKey = dateKey;
        this.padKey = padKey;
        this.caNo = caNo;
        this.caName = caName;
        this.redStatus = redStatus;
        this.trade_source = trade_source;
    }
}
