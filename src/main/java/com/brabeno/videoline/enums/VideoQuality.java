/*
 * Holds three quality levels, each carrying a two-letter string code that getValue returns
 * unchanged.
 */
package com.brabeno.videoline.enums;

public enum VideoQuality {

    /**
     * 原画
     */
    DEFAULT("OD"),

    /**
     * 下载级别
     */
    DOWNLOAD("LD"),

    /**
     * 播放级别
     */
    PLAY("FD");

    private String mValue;

    VideoQuality(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
