/*
 * Abstract result callback for RequestTask. The constructor stores the first type argument of the
 * subclass's direct superclass in mType. RequestTask passes the raw body when mType is String and
 * parses it into mType otherwise.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调
 */

public abstract class HttpCallback<T> {
    public Class<?> mType; // 泛型类型

    public HttpCallback() {
        mType = getSuperClassGenricType(getClass());
    }

    public abstract void onSuccess(T resp, String path); // 操作成功

    public abstract void onFailure(String message); // 操作失败

    public void timeout() {} // 请求超时
    public void onDone(){}//请求完成

    public Class<?> getSuperClassGenricType(Class<?> clazz) {
        Type genType = clazz.getGenericSuperclass();
        // Anything that cannot be resolved falls back to String: a non-generic superclass, such as
        // an anonymous subclass of StringHttpCallback, or a nested argument such as List<Foo>.
        if (!(genType instanceof ParameterizedType)) {
            return String.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (params.length == 0) {
            return String.class;
        }
        if (!(params[0] instanceof Class)) {
            return String.class;
        }
        return (Class<?>) params[0]; // 将第一个泛型参数的类型返回出去, HttpCallback<String> 返回String
    }
}
