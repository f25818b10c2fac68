/*
 * Unchecked error for code 10012; its message becomes the ApiException's display message.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

/**
 * 服务器返回码 10012：通话记录不存在
 */
public class CallRecordNotFountException extends RuntimeException {
    public static final int CODE = 10012;

    public CallRecordNotFountException(String detailMessage) {
        super(detailMessage);
    }
}
