package com.brabeno.videoline.bean.response;

/**
 * Answer to a live-room gift (live_api/giftTo): the sender's coins left.
 */
public class LiveSendGiftResponse {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
