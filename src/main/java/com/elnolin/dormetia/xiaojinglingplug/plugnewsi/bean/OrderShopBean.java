/*
 * One receipt item line whose name, unit price and quantity are all kept as text and filled
 * through setters.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * 小票上的一行商品
 */
public class OrderShopBean {
    private String name;// 商品名
    private String price;// 单价
    /**
     * Quantity is a string and must be parsed before any arithmetic.
     */
    private String num;// 数量

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
