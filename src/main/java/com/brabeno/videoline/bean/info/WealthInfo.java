package com.brabeno.videoline.bean.info;

/**
 * Wallet page data: the coin balance as text.
 */
public class WealthInfo {
    private String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
