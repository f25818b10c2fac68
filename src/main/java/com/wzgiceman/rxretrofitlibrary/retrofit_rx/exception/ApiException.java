/*
 * Single error type handed to HttpOnNextListener; toApiException builds it from any throwable,
 * keeping that throwable as cause.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 回调统一请求异常：code 为服务器返回码（网络错误为 NETWORK_ERROR），displayMessage 为提示信息
 */
public class ApiException extends Exception {
    public static final int NETWORK_ERROR = -1;
    public static final int UNKNOWN_ERROR = 0;

    private int code;
    private String displayMessage;

    public ApiException(Throwable e, int code, String displayMessage) {
        // Passing displayMessage to super makes getMessage return the same text.
        super(displayMessage, e);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", displayMessage=" + displayMessage + "}";
    }
}
