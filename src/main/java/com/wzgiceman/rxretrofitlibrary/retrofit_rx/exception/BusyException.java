/*
 * Unchecked error whose CODE, 10018, toApiException puts on the ApiException it builds.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 服务器返回码 10018：对方忙碌
 */
public class BusyException extends RuntimeException {
    public static final int CODE = 10018;

    public BusyException(String detailMessage) {
        super(detailMessage);
    }
}
