/*
 * Reply on whether a live room charges, with notice text plus int fee, free flag, free time and
 * fee-notice interval.
 */
package com.brabeno.videoline.bean.response;

/**
 * 判断是否收费直播间
 */
public class LiveFreeResponse {

    /**
     * free : 1
     * free_time : 0
     */
    private String notice;
    private int live_fee;
    private int free;
    private int free_time;
    private int fee_notice_time;    //收费通知时间间隔

    public int getFee_notice_time() {
        // Replaces 0 with 20 and writes it back, so an unset value and an explicit 0 both read as
        // 20, and later reads skip this branch. A negative value passes through unchanged.
        if (fee_notice_time == 0) {
            fee_notice_time = 20;
        }
        return fee_notice_time;
    }

    public void setFee_notice_time(int fee_notice_time) {
        this.fee_notice_time = fee_notice_time;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getLive_fee() {
        return live_fee;
    }

    public void setLive_fee(int live_fee) {
        this.live_fee = live_fee;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getFree_time() {
        return free_time;
    }

    public void setFree_time(int free_time) {
        this.free_time = free_time;
    }
}
