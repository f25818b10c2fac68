/*
 * Balance reply holding the coin count as an int and min_money as a float; both read 0 until set.
 */
package com.brabeno.videoline.bean.response;

/**
 * 余额
 */
public class BalanceResponse {

    /**
     * coin : 0
     */

    private float min_money;
    private int coin;

    public float getMin_money() {
        return min_money;
    }

    public void setMin_money(float min_money) {
        this.min_money = min_money;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
