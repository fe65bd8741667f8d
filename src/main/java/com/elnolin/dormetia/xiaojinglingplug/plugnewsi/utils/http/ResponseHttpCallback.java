/*
 * Callback with empty handlers. Its constructor resets mType from this class, so even anonymous
 * subclasses get bodies parsed into Response.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.Response;

/**
 * 泛型是标准类型的网络请求回调
 */

public class ResponseHttpCallback extends HttpCallback<Response> {
    public ResponseHttpCallback() {
        mType = getSuperClassGenricType(ResponseHttpCallback.class);
    }

    public void onSuccess(Response resp, String path) {}

    public void onFailure(String msg) {}
}
