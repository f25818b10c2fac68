/*
 * Pairs an AliPlayer with an idle flag so a player can be marked free or in use.
 */
package com.brabeno.videoline.bean.info;

import com.aliyun.player.AliPlayer;

public class AliPlayerInfo {
    private AliPlayer aliPlayer; //播放器
    /**
     * Starts false, so a new entry reads as in use until setFree(true) is called.
     */
    private boolean isFree; //是否空闲 true为空闲 false为使用

    public AliPlayer getAliPlayer() {
        return aliPlayer;
    }

    public void setAliPlayer(AliPlayer aliPlayer) {
        this.aliPlayer = aliPlayer;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }
}
