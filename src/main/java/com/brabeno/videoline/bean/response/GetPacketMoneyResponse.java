/*
 * Holds three text values returned after a packet is taken; all are Strings, so callers parse them
 * before any arithmetic.
 */
package com.brabeno.videoline.bean.response;

/**
 * State after taking a mammon red packet.
 */
public class GetPacketMoneyResponse {
    /**
     * Named like the times, red_money and money fields of MammonInfoResponse.
     */
    private String times;
    private String red_money;
    private String money;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getRed_money() {
        return red_money;
    }

    public void setRed_money(String red_money) {
        this.red_money = red_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
