/*
 * Mutable goods row whose four properties match the local table columns one to one. SecuritiesDao
 * writes and reads it through these accessors.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * 口碑商品，本地商品表的一行；number 是下次收款要带上的数量
 */
public class KouBeiGoods {
    private String goodsNo;// 商品编号
    private String goodsName;// 商品名
    private double goodsPrice;// 单价
    /**
     * Defaults to 0 until set, and is stored in an INTEGER column.
     */
    private int number;// 数量

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
