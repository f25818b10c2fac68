/*
 * Live-room status reply: room lid, free type, free-time range, pay flag, fee and a display type,
 * all plain fields with no derived values.
 */
package com.brabeno.videoline.bean.response;

public class LiveStatusResponse {

    /**
     * lid : 71
     * is_free_type : 2
     * free_time : 2018/08/31  1:48-2018/09/01  1:48
     */

    private String lid;
    private int is_free_type;   //是否收费0免费1收费2限时免费
    /**
     * Range text as sent: a start and an end joined by a hyphen in the sample, with irregular
     * spacing, so any parsing must allow for that.
     */
    private String free_time;
    /**
     * Int pay flag and int fee; both read 0 until set, so an absent fee looks the same as a zero
     * fee.
     */
    private int is_live_pay;
    private int live_fee;
    private int type;//1显示筛选2不显示

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_live_pay() {
        return is_live_pay;
    }

    public void setIs_live_pay(int is_live_pay) {
        this.is_live_pay = is_live_pay;
    }

    public int getLive_fee() {
        return live_fee;
    }

    public void setLive_fee(int live_fee) {
        this.live_fee = live_fee;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public int getIs_free_type() {
        return is_free_type;
    }

    public void setIs_free_type(int is_free_type) {
        this.is_free_type = is_free_type;
    }

    public String getFree_time() {
        return free_time;
    }

    public void setFree_time(String free_time) {
        this.free_time = free_time;
    }
}
