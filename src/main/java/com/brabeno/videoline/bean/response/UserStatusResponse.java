package com.brabeno.videoline.bean.response;

/**
 * A user's online state: 0 offline, 1 online, 3 busy.
 */
public class UserStatusResponse {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
