/*
 * Mutable holder for one order read from another cashier program's receipt. The number, time,
 * totals and pay type are kept as raw strings alongside the list of item lines.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import java.util.List;

/**
 * 从收银软件小票文本中抓取的订单
 */
public class OrderBean {
    private String orderNo;// 单号
    private String orderTime;// 时间
    /**
     * Totals stay exactly as the receipt text, so no number format is enforced.
     */
    private String orderMoney;// 消费合计
    private String orderRealMoney;// 实付金额
    private String orderPayType;// 支付方式
    /**
     * Null until setShops is called. The list is stored as given, so later changes through the
     * caller's reference show here.
     */
    private List<OrderShopBean> shops;// 商品

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderRealMoney() {
        return orderRealMoney;
    }

    public void setOrderRealMoney(String orderRealMoney) {
        this.orderRealMoney = orderRealMoney;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(String orderPayType) {
        this.orderPayType = orderPayType;
    }

    public List<OrderShopBean> getShops() {
        return shops;
    }

    public void setShops(List<OrderShopBean> shops) {
        this.shops = shops;
    }
}
