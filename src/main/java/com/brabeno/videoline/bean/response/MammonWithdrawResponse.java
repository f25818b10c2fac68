/*
 * Carries the single message string returned after a withdrawal request.
 */
package com.brabeno.videoline.bean.response;

/**
 * Withdrawal result text.
 */
public class MammonWithdrawResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
