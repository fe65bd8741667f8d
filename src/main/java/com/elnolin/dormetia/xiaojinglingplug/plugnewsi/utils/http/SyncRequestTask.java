/*
 * Sends signed HTTP GET and POST requests and passes the outcome to an HttpCallback. Each call
 * resolves the url, adds a sign entry to the parameters and drops empty values, then runs the
 * request on a SyncHttpClient, which blocks the calling thread, so the callback fires before get
 * or post returns. The inner HandlerCallback turns the reply into timeout, failure or success
 * calls.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.Response;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.AppLoginUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.Constants;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.L;

import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 请求任务
 */
public class SyncRequestTask {

    /**
     * Ten seconds in milliseconds, set in the constructor as both the connect and the read
     * timeout.
     */
    private static final int TIMEOUT = 10 * 1000;
    private SyncHttpClient syncHttpClient = new SyncHttpClient();
    private Map<String, String> params;
    public Map<String, String> getParams() {
        return params;
    }
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public SyncRequestTask(){
        syncHttpClient.setTimeout(TIMEOUT);
        syncHttpClient.setConnectTimeout(TIMEOUT);
    }

    /**
     * post请求
     */
    public RequestHandle post(String url, HttpCallback callback) {
        // A fresh mutable map is passed because wrapParams adds the sign entry to whatever map it
        // receives.
        return post(url, new HashMap<>(), callback);
    }

    public RequestHandle post(String url, Map<String, String> params, HttpCallback callback) {
        url = wrapUrl(url);
        RequestParams httpParams = wrapParams(params);
        HandlerCallback handlerCallback = new HandlerCallback(httpParams,callback);
        return syncHttpClient.post(url, httpParams, handlerCallback);
    }

    /**
     * get请求
     */
    public RequestHandle get(String url, Map<String, String> params, HttpCallback callback) {
        url = wrapUrl(url);
        wrapParams(params);
        RequestParams httpParams = wrapParams(params);
        HandlerCallback handlerCallback = new HandlerCallback(httpParams, callback);
        return syncHttpClient.get(url, httpParams, handlerCallback);
    }


    /**
     * Strings starting with "http", which includes "https", are kept; anything else, such as
     * "/order/list", becomes Constants.IP + "/order/list". A null url throws NullPointerException
     * here.
     */
    private String wrapUrl(String url) {
        if(!url.startsWith("http")){
            url = Constants.IP + url;
        }
        L.e("请求接口：" + url);
        return url;
    }


    /*统一处理参数*/
    private RequestParams wrapParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // The sign is computed from the parameters before the sign key itself is added, using the
        // login's key, so newSi_Login must already be set; the caller's map is changed in place.
        params.put("sign", AppLoginUtils.getParametersToString1(params, MyApplication.application.newSi_Login.getKey()));
        RequestParams httpParams = new RequestParams();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null or empty values are left out of the request, so {a=1, b=""} sends only a and
            // sign, though the map given to the sign step above still held b.
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            httpParams.put(entry.getKey(), entry.getValue());
        }
        L.e("请求参数：" + params);
        return httpParams;
    }


    /**
     * 回调用
     */
    private class HandlerCallback extends AsyncHttpResponseHandler {

        private HttpCallback callback;
        public HandlerCallback(RequestParams httpParams,HttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[]
                responseBody, Throwable error) {
            // A connect or read timeout calls timeout() and then still falls through to the
            // failure handling below, so the callback receives both calls.
            if ((error != null && error instanceof ConnectTimeoutException) && callback != null){
                //服务超时
                callback.timeout();
            }
            if (error != null && error instanceof SocketTimeoutException && callback != null){
                //服务超时
                callback.timeout();
            }
            // Any body is decoded with the platform default charset and passed on as the failure
            // message; with no body a fixed server-error text is sent instead.
            if (responseBody != null) {
                String response = new String(responseBody, Charset.defaultCharset());
                if (L.isDebug) {
                    L.e("请求失败 : " + response);
                    if (getRequestURI() != null) {
                        L.e("请求接口 : " + getRequestURI().getScheme() + "://" + getRequestURI().getAuthority() + getRequestURI()
                                .getPath());
                    }
                }
                if (callback != null) {
                    callback.onFailure(response);
                }
            } else {
                if (callback != null) {
                    callback.onFailure("服务器异常");
                }
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String response = new String(responseBody, Charset.defaultCharset());
            // An empty body goes to onFailure rather than onSuccess.
            if (TextUtils.isEmpty(response)) {
                if (callback != null) {
                    callback.onFailure("请求失败");
                }
                return ;
            }
            if (callback == null) {
                return;
            }

            // Only an mType of exactly Response is parsed with fastjson; every other type receives
            // the raw string, and the second argument is always null.
            if (callback.mType == Response.class) {
                Response responseBean = JSON.parseObject(response, Response.class);
                callback.onSuccess(responseBean, null);
            } else {
                callback.onSuccess(response, null);
            }
            L.e("请求响应 : " + response);

        }
    }
}
