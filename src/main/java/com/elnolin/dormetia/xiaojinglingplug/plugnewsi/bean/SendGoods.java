/*
 * Immutable goods line sent with a payment. All four values are strings fixed in the constructor,
 * and serializing by getter name yields the fields goodsNo, goodsName, quantity and price.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * 收款时随 goodsDetail 发出的一项商品，fastjson 按 getter 名生成字段
 */
public class SendGoods {
    private String goodsNo;// 商品编号
    private String goodsName;// 商品名
    /**
     * Quantity and price are already text, so callers format the numbers before constructing.
     */
    private String quantity;// 数量
    private String price;// 单价

    public SendGoods(String goodsNo, String goodsName, String quantity, String price) {
        this.goodsNo = goodsNo;
        this.goodsName = goodsName;
        this.quantity = quantity;
        this.price = price;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }
}
