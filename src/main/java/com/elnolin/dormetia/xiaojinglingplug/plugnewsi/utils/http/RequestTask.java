/*
 * Sends POST requests through an AsyncHttpClient with 10-second connect and response timeouts.
 * post() prefixes relative URLs, signs and filters the parameters, and records the request handle
 * in a static per-Context list. HandlerCallback shows the dialog on start, routes the body or
 * error to the HttpCallback, and on finish dismisses the dialog and calls onDone. Closing the
 * dialog triggers onCancelProgress, which prunes finished handles. The dialog handler is dropped
 * after its first dismissal, so a second request on the same instance shows no dialog.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.MySSLSocketFactory;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.AppLoginUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.Constants;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.L;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;

public class RequestTask implements ProgressCancelListener {
    private Context mContext;
    private AsyncHttpClient asyncHttpClient; // 网络请求客户端
    private ProgressDialogHandler mProgressDialogHandler; // 网络请求进度条加载 (显示加载取消加载界面)

    /**
     * Shared by all instances and created by the first constructor call; because the keys are
     * weak, a Context's list can be collected along with it.
     */
    private static WeakHashMap<Context, List<RequestHandle>> sRequestList; // 弱引用请求
    /**
     * In milliseconds, as AsyncHttpClient expects.
     */
    private static final int TIMEOUT = 10000;
    private Object tag;
    //网络请求进度条 是否显示
    private boolean show = true;

    public void setShow(boolean show){
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public RequestTask(Context mContext) {
        this(mContext, true);
    }

    public RequestTask(Context mContext, boolean show) { // 初始化
        this.show = show;
        this.mContext = mContext;
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(TIMEOUT);
        //连接超时
        asyncHttpClient.setConnectTimeout(TIMEOUT);

        if (sRequestList == null) {
            sRequestList = new WeakHashMap<>();
        }
        // The handler gets this task as its cancel listener, so closing the dialog calls back into
        // onCancelProgress.
        mProgressDialogHandler = new ProgressDialogHandler(mContext, this);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setCertificates(String cert) {

        try {
            // The certificate text is read with the platform default charset. On any of the caught
            // exceptions the stack trace is printed and the client keeps its previous socket
            // factory.
            KeyStore keystore = MySSLSocketFactory.getKeystoreOfCA(new ByteArrayInputStream(cert.getBytes()));
            MySSLSocketFactory socketFactory = new MySSLSocketFactory(keystore);
            asyncHttpClient.setSSLSocketFactory(socketFactory);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    public RequestHandle post(String url, HttpCallback<?> httpCallback) { // 以post方式请求网络接口
        return post(url, new HashMap<String, String>(), httpCallback);
    }

    public RequestHandle post(String url, Map<String, String> humpParams, HttpCallback<?> httpCallback) { // 以post方式请求网络接口
        // The URL and the signed parameters are built first, and the handle is stored only after
        // the request has been submitted.
        url = wrapUrl(url);
        RequestParams params = wrapParams(humpParams);
        HandlerCallback responseHandler = new HandlerCallback(params, httpCallback);
        RequestHandle requestHandle = asyncHttpClient.post(url, params, responseHandler);
        put(requestHandle);
        return requestHandle;
    }

    private String wrapUrl(String url) { // 地址相关处理
        // Any URL that starts with "http", including https, is used unchanged; "pay" becomes
        // Constants.IP + "pay".
        if (!url.startsWith("http")) {
            url = Constants.IP + url;
        }
        return url;
    }

    private RequestParams wrapParams(Map<String, String> humpParams) { // 参数相关处理
        if (humpParams == null) {
            humpParams = new HashMap<String, String>();
        }

        // The sign is computed over the map before empty values are filtered out, and it is
        // written into the caller's own map.
        if (MyApplication.application.newSi_Login != null) { // 将签名参数统一进行设置
            String sign = AppLoginUtils.getParametersToString1(humpParams, MyApplication.application.newSi_Login.getKey());
            humpParams.put("sign", sign);
        }
        RequestParams params = new RequestParams();

        Iterator<Map.Entry<String, String>> iterator = humpParams.entrySet().iterator();
        while (iterator.hasNext()) { // 如果参数不为空, 添加到请求参数
            Map.Entry<String, String> entry = iterator.next();
            // Null and empty values are skipped, so a key passed as null never reaches the server.
            if (!TextUtils.isEmpty(entry.getValue())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    private void put(RequestHandle requestHandle) {
        // Handles are grouped by the Context given to the constructor, so all tasks created with
        // one Context share one list.
        List<RequestHandle> requestHandles = sRequestList.get(mContext);
        if (requestHandles == null) {
            requestHandles = new LinkedList<>();
            sRequestList.put(mContext, requestHandles);
        }
        requestHandles.add(requestHandle);
    }

    private void showProgressDialog() {
        // With show false no show message is sent, but the dismiss message is still sent on
        // finish.
        if(!isShow()){
            return;
        }
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler makes any later show or dismiss on this instance do nothing.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onCancelProgress() { // 接收到了网络请求取消了
        // Only handles whose requests are finished or cancelled are removed; running requests stay
        // in the list and are not cancelled here.
        if (sRequestList.get(mContext) == null)
            return;
        for (Iterator<RequestHandle> iterator = sRequestList.get(mContext).iterator(); iterator.hasNext(); ) {
            RequestHandle handle = iterator.next();
            if (handle.shouldBeGarbageCollected()) {
                iterator.remove();
            }
        }
        // Removing the empty list keeps the static map from holding entries for Contexts with no
        // requests.
        if (sRequestList.get(mContext).isEmpty()) {
            sRequestList.remove(mContext);
        }
    }

    private class HandlerCallback extends AsyncHttpResponseHandler {
        private RequestParams params;
        /**
         * Raw type, so onSuccess can be handed either a String or a parsed object.
         */
        private HttpCallback callback;

        public HandlerCallback(RequestParams params, HttpCallback<?> callback) {
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void onStart() {
            showProgressDialog();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            try {
                // ConnectTimeoutException is an InterruptedIOException, hence an IOException, so
                // after timeout() it also enters the IOException branch below and gets onFailure.
                if (error != null && error instanceof ConnectTimeoutException) { // 连接超时
                    if (callback != null)
                        callback.timeout();
                }

                // SocketTimeoutException is also an IOException but is matched here first. It
                // therefore skips the no-network message and falls through to the body checks,
                // which then call onFailure as well.
                if (error != null && error instanceof SocketTimeoutException) { // 响应超时
                    if (callback != null) {
                        callback.timeout();
                    }
                } else if (error != null && error instanceof IOException) { // 连接失败
                    if (responseBody != null) {
                        L.e("请求失败 : " + new String(responseBody, Charset.defaultCharset()));
                        L.e("异常接口 : " + this.getRequestURI().getScheme() + "://" + this.getRequestURI().getAuthority() + this.getRequestURI().getPath());
                    }
                    if (callback != null) {
                        callback.onFailure("没有网络连接或请求失败");
                    }
                    return;
                }

                // An HTTP error that carries a body passes the raw body text to onFailure; without
                // a body, the fixed server-error message is sent.
                if (responseBody != null) {
                    String response = new String(responseBody, Charset.defaultCharset());
                    if (L.isDebug) {
                        L.e("请求失败 : " + response);
                        L.e("请求接口 : " + this.getRequestURI().getScheme() + "://" + this.getRequestURI().getAuthority() + this.getRequestURI().getPath());
                    }
                    if (callback != null) {
                        callback.onFailure(response);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("服务器异常");
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown by the callback are printed and not rethrown.
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String response = new String(responseBody, Charset.defaultCharset());
                // An empty success body is reported as a failure and never passed to onSuccess.
                if (TextUtils.isEmpty(response)) {
                    if (callback != null) {
                        callback.onFailure("请求失败");
                    }
                    return;
                }

                String requestPath = this.getRequestURI().getPath();
                if (L.isDebug) {
                    L.e("请求接口 : " + this.getRequestURI().getScheme() + "://" + this.getRequestURI().getAuthority() + requestPath);
                    L.e("请求参数 : " + params);
                    L.e("请求响应 : " + response);
                }

                if (callback == null)
                    return;

                // mType selects the path: String gets the raw body, and any other class is parsed
                // with fastjson; for example, ResponseHttpCallback receives a Response.
                if (callback.mType == String.class) {
                    callback.onSuccess(response, requestPath);
                } else {
                    Object resp = JSON.parseObject(response, callback.mType);
                    callback.onSuccess(resp, requestPath);
                }
            } catch (Exception e) {
                // 处理回调时出现的异常
                e.printStackTrace();
                // A parse error and an exception thrown inside onSuccess both end up here, so a
                // callback can see onSuccess begin and then onFailure.
                if (callback != null) {
                    callback.onFailure("未知异常");
                    L.e("回调onSuccess出现异常");
                }
            }
        }

        @Override
        public void onFinish() {
            // The dismiss message is posted before onDone runs, and any exception thrown by onDone
            // is printed, not rethrown.
            dismissProgressDialog();
            try {
                if(callback != null){
                    callback.onDone();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
