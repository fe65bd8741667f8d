package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * PayStr 中的一行商品
 */
public class Row {
}
