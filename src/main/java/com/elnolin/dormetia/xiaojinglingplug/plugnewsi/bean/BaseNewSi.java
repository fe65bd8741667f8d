package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import java.io.Serializable;

/**
 * 网关应答实体的基类。应答中的 code、msg、subCode、subMsg 由调用方直接从 JSONObject 读取
 */
public class BaseNewSi implements Serializable {
    private static final long serialVersionUID = 1L;
}
