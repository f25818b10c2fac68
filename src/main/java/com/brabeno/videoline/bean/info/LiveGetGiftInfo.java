/*
 * Holds one live-room gift. Its id is an int, unlike the string id of GiftInfo, so code that moves
 * gifts between the two lists must convert it. The fields are plain, with no checks on coin.
 */
package com.brabeno.videoline.bean.info;

/**
 * A gift of the live-room gift list (live_api/giftList); coin is its price.
 */
public class LiveGetGiftInfo {
    private int id;
    private String name;
    private String img;
    private int coin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
