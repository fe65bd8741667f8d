/*
 * Callback with empty handlers that fixes mType to String, so subclasses always receive the raw
 * response body.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http;

/**
 * 泛型是String类型的网络请求回调
 */

public class StringHttpCallback extends HttpCallback<String> {
    public StringHttpCallback() {
        mType = getSuperClassGenricType(StringHttpCallback.class);
    }
    public void onSuccess(String resp, String path) {}
    public void onFailure(String msg) {}
}
