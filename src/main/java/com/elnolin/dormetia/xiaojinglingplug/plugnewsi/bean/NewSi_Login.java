/*
 * Mutable holder for the merchant and operator data from login, filled through setters and read
 * through getters. MyApplication keeps one instance as the current login.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

/**
 * 登录应答：网关 login 返回的商户和操作员信息，fastjson 按 getter/setter 名解析
 */
public class NewSi_Login {
    private String merchantCode;// 商户号
    private String merchantName;// 商户名
    private String operatorId;// 操作员标识
    private String operatorName;// 操作员名称
    private String appId;
    private String key;// 签名密钥
    /**
     * An int field defaults to 0 when never set, which is outside the 2 and 3 values the note
     * mentions.
     */
    private int role;// 角色，2、3 可选员工推送模式

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
