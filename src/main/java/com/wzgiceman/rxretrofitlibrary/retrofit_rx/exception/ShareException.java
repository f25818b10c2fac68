/*
 * Unchecked error; toApiException gives its ApiException code 10030 and the same message text.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 服务器返回码 10030：分享失败
 */
public class ShareException extends RuntimeException {
    public static final int CODE = 10030;

    public ShareException(String detailMessage) {
        super(detailMessage);
    }
}
