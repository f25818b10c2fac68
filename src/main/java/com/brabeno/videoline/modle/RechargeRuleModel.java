/*
 * Describes one recharge option by id, coin amount and price. Coin and money are kept as strings,
 * so any arithmetic on them must parse them first; the id is 0 until set.
 */
package com.brabeno.videoline.modle;

/**
 * One recharge rule: coin bought for money.
 */
public class RechargeRuleModel {
    private int id;
    private String coin;
    private String money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
