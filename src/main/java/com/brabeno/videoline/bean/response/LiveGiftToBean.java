package com.brabeno.videoline.bean.response;

/**
 * The gift of a live-room gift message: name, icon, count and its coins in all.
 */
public class LiveGiftToBean {
    private String name;
    private String icon;
    private int num;
    private int coin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
