/*
 * Unchecked error; toApiException reports it as ApiException code 10001, keeping this as cause.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 服务器返回码 10001：登录失败
 */
public class LoginException extends RuntimeException {
    public static final int CODE = 10001;

    public LoginException(String detailMessage) {
        super(detailMessage);
    }
}
