package com.brabeno.videoline.bean.response;

/**
 * Whether the mammon activity is open: 1 open.
 */
public class GetMammonStatusResponse {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
