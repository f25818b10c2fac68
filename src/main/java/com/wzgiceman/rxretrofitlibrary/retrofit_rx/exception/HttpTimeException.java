/*
 * Its CODE is ApiException.UNKNOWN_ERROR, so its ApiException shares code 0 with unrecognised
 * errors.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 服务器返回码不为 1 且不是单独处理的返回码时抛出
 */
public class HttpTimeException extends RuntimeException {
    public static final int CODE = ApiException.UNKNOWN_ERROR;

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
