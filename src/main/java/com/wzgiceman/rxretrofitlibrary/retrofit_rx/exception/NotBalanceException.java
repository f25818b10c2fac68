/*
 * Unchecked error for code 10002, kept apart from BalanceNotEnoughException's 10013 in
 * toApiException.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 服务器返回码 10002：余额不足
 */
public class NotBalanceException extends RuntimeException {
    public static final int CODE = 10002;

    public NotBalanceException(String detailMessage) {
        super(detailMessage);
    }
}
