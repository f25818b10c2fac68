/*
 * HttpManager calls both on the main thread: onResponse per mapped result, and onError once with a
 * converted ApiException.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

/**
 * 请求结果回调，method 为请求的方法标识
 */
public interface HttpOnNextListener {
    void onResponse(Object data, String method);

    void onError(ApiException e, String method);
}
