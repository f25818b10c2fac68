/*
 * Plain holder of a lid with two int flags, a fee kept as text and an int free_time; there is no
 * logic.
 */
package com.brabeno.videoline.bean.info;

public class LiveStatusInfo {

    private String lid;

    private int is_live_pay;

    /**
     * A String, so any arithmetic on the fee needs parsing first; null until set.
     */
    private String live_fee;

    private int is_free_type;

    /**
     * Defaults to 0, as do the other int fields, when never set.
     */
    private int free_time;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public int getIs_live_pay() {
        return is_live_pay;
    }

    public void setIs_live_pay(int is_live_pay) {
        this.is_live_pay = is_live_pay;
    }

    public String getLive_fee() {
        return live_fee;
    }

    public void setLive_fee(String live_fee) {
        this.live_fee = live_fee;
    }

    public int getIs_free_type() {
        return is_free_type;
    }

    public void setIs_free_type(int is_free_type) {
        this.is_free_type = is_free_type;
    }

    public int getFree_time() {
        return free_time;
    }

    public void setFree_time(int free_time) {
        this.free_time = free_time;
    }
}
