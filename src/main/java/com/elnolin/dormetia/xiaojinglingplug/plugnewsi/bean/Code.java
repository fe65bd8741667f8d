/*
 * Immutable id and name pair fixed in the constructor, with no setters.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * 订单筛选项：id 是发给网关的取值，name 是显示的文字
 */
public class Code {
    private String id;
    private String name;

    public Code(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
