/*
 * Carries the coin figures returned when a video ends, as fields that fastjson maps to snake_case
 * keys through @JSONField; nothing here computes or checks them.
 */
package com.brabeno.videoline.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoEndResponse {

    @JSONField(name = "user_coin")
    private int  userCoin;
    @JSONField(name = "gift_total_coin")
    private int  giftTotalCoin;
    @JSONField(name = "video_call_total_coin")
    private int  videoCallTotalCoin;
    /**
     * A String, unlike the int coin fields beside it, so the value stays text and callers must
     * parse it before doing arithmetic.
     */
    @JSONField(name = "opposite_coin")
    private String  oppositeCoin;
    /**
     * No annotation, so its JSON key is the property name total.
     */
    private int  total;

    public String getOppositeCoin() {
        return oppositeCoin;
    }

    public void setOppositeCoin(String oppositeCoin) {
        this.oppositeCoin = oppositeCoin;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getGiftTotalCoin() {
        return giftTotalCoin;
    }

    public void setGiftTotalCoin(int giftTotalCoin) {
        this.giftTotalCoin = giftTotalCoin;
    }

    public int getVideoCallTotalCoin() {
        return videoCallTotalCoin;
    }

    public void setVideoCallTotalCoin(int videoCallTotalCoin) {
        this.videoCallTotalCoin = videoCallTotalCoin;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }
}
