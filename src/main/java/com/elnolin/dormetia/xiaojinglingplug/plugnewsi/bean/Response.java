package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * 标准类型的网络应答：ResponseHttpCallback 的泛型类型，请求任务据此把应答解析为本类
 */
public class Response {
}
