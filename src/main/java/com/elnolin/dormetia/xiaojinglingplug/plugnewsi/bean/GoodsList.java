/*
 * Mutable goods item holding a number, a name and a unit price, filled through its setters.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * 商品列表接口 goodsList 中的一项
 */
public class GoodsList {
    private String no;// 商品编号
    private String name;// 商品名
    /**
     * Price is a double, so totals built from it carry binary rounding.
     */
    private double price;// 单价

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
