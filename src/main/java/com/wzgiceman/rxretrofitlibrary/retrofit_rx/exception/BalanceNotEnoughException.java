/*
 * Unchecked error for server code 10013; toApiException copies CODE into its ApiException.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 服务器返回码 10013：通话余额不足
 */
public class BalanceNotEnoughException extends RuntimeException {
    public static final int CODE = 10013;

    public BalanceNotEnoughException(String detailMessage) {
        super(detailMessage);
    }
}
