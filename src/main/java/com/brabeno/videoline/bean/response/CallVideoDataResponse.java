/*
 * Reply to a call request: a channel_id string and the target user's details, which reuse the
 * LoginResponse shape as to_user_base_info.
 */
package com.brabeno.videoline.bean.response;

/**
 * 请求语音返回
 */
public class CallVideoDataResponse {
    private String channel_id;
    private LoginResponse to_user_base_info;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public LoginResponse getTo_user_base_info() {
        return to_user_base_info;
    }

    public void setTo_user_base_info(LoginResponse to_user_base_info) {
        this.to_user_base_info = to_user_base_info;
    }
}
