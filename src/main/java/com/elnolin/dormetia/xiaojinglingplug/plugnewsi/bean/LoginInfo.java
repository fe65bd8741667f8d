/*
 * Carries ten string fields for one login entry, each with a plain getter and setter and no
 * validation. It implements Serializable and no field is transient, so every field, password
 * included, is part of the serialized form.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null and is
 * filled in through the setters.
 */
public class LoginInfo implements Serializable {

    private String loginInfoId;

    private String loginName;

    private String password;

    private String loginFromId;

    private String loginTypeId;

    private String loginId;

    private String status;

    /**
     * useCount and status are strings, not numbers, so a caller that counts or compares them must
     * parse them first.
     */
    private String useCount;

    /**
     * Each setter stores its argument as is, including null, and each getter returns exactly what
     * was stored.
     */
    private String merchantId;

    private String mobile;

    public void setLoginInfoId(String loginInfoId){
        this.loginInfoId = loginInfoId;
    }

    public String getLoginInfoId(){
        return this.loginInfoId;
    }

    public void setLoginName(String loginName){
        this.loginName = loginName;
    }

    public String getLoginName(){
        return this.loginName;
    }

    public void setPassword(String password){
        this.password = password;
    }

    public String getPassword(){
        return this.password;
    }

    public void setLoginFromId(String loginFromId){
        this.loginFromId = loginFromId;
    }

    public String getLoginFromId(){
        return this.loginFromId;
    }

    public void setLoginTypeId(String loginTypeId){
        this.loginTypeId = loginTypeId;
    }

    public String getLoginTypeId(){
        return this.loginTypeId;
    }

    public void setLoginId(String loginId){
        this.loginId = loginId;
    }

    public String getLoginId(){
        return this.loginId;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return this.status;
    }

    public void setUseCount(String useCount){
        this.useCount = useCount;
    }

    public String getUseCount(){
        return this.useCount;
    }

    public void setMerchantId(String merchantId){
        this.merchantId = merchantId;
    }

    public String getMerchantId(){
        return this.merchantId;
    }

    public void setMobile(String mobile){
        this.mobile = mobile;
    }

    public String getMobile(){
        return this.mobile;
    }

}
