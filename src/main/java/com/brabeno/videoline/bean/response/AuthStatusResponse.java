/*
 * Authentication-status reply: a numeric status with a message, plus meeting_coin, live_deduction
 * and video_deduction, all three kept as strings rather than numbers.
 */
package com.brabeno.videoline.bean.response;

/**
 * 认证返回
 */
public class AuthStatusResponse {
    /**
     * status : 0
     * msg : 你还没上传视频认证哦
     */

    private int status;
    private String msg;
    private String meeting_coin;
    private String live_deduction;
    private String video_deduction;

    /**
     * Two setStatus overloads exist, one taking int and one Integer; a call with an int literal
     * binds to this one.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getMeeting_coin() {
        return meeting_coin;
    }

    public void setMeeting_coin(String meeting_coin) {
        this.meeting_coin = meeting_coin;
    }

    public String getLive_deduction() {
        return live_deduction;
    }

    public void setLive_deduction(String live_deduction) {
        this.live_deduction = live_deduction;
    }

    public String getVideo_deduction() {
        return video_deduction;
    }

    public void setVideo_deduction(String video_deduction) {
        this.video_deduction = video_deduction;
    }

    /**
     * Boxes the int field, so this never returns null, and an unset status reads as 0.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
