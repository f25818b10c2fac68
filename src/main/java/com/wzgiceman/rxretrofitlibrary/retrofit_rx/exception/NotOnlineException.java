/*
 * Unchecked error mapped by toApiException to an ApiException with code 10017 and this message.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 服务器返回码 10017：对方不在线
 */
public class NotOnlineException extends RuntimeException {
    public static final int CODE = 10017;

    public NotOnlineException(String detailMessage) {
        super(detailMessage);
    }
}
