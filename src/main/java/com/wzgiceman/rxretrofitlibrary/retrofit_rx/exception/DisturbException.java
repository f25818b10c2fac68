/*
 * Unchecked error; toApiException maps it to an ApiException with code 10019 and its message.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 服务器返回码 10019：对方请勿打扰
 */
public class DisturbException extends RuntimeException {
    public static final int CODE = 10019;

    public DisturbException(String detailMessage) {
        super(detailMessage);
    }
}
