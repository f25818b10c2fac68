package com.brabeno.videoline.bean.response;

/**
 * Follow state after the toggle: 1 followed, 0 not.
 */
public class FocusUserResponse {
    private int follow;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
